// Stand-in for WorkManager's OneTimeWorkRequest as the builder fills it (its constructor is
// internal to WorkManager).
package work

import androidx.work.impl.model.WorkSpec
import java.util.UUID

class OneTimeRequest {
    var id: UUID? = null
    var workSpec: WorkSpec? = null
    var tags: Set<String> = emptySet()
}

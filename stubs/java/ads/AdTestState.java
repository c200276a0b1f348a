// Stand-in for the Google Mobile Ads SDK's request test settings (not served here).
package ads;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class AdTestState {
    public final Set<String> testDeviceIds = new HashSet<>();
    public final Bundle extras = new Bundle();
}

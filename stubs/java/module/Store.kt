// Stand-ins for dependency-injection internals of the ads SDK (not served here): a context module,
// a store, and the store bound to a context.
package module

import android.content.Context

interface Store

class ContextProvider(val module: ContextModule)

class ContextModule(val context: Context?)

class ContextStore(val store: Store, val context: Context)

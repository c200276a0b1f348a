// Stand-in for the dependency-injection Provider of the ads SDK's internals (not served here).
package inject

interface Provider {
    fun get(): Any
}

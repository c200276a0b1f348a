// Stand-in for a Google Mobile Ads SDK internal (not served here): told an ad loader's status.
package frame;

public interface StatusListener {
    void onStatus(int code, Object payload);
}

package bramedor

import topics.TopicsRequest

class FetchTopicsTask(
    private val host: TopicsHost,
    private val request: TopicsRequest
) {
    /**
     * Suspends until the host's client returns the topics for this request.
     */
    suspend fun run() = host.client.fetchTopics(request)
}

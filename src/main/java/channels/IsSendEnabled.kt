package channels

/**
 * Whether the loop selection's send is enabled: at least one loop is chosen (its selection true) and nothing is being
 * sent already.
 */
class IsSendEnabled : suspend (Map<String, Boolean?>, Boolean) -> Boolean {
    override suspend fun invoke(selection: Map<String, Boolean?>, sending: Boolean): Boolean =
        !sending && selection.values.any { it == true }
}

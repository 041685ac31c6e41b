/*
 * Splits long messages into pieces of at most 4000 characters for the delegate sink. Where a break
 * falls late enough, it ends a piece at a newline.
 */
package app.logging

internal class ChunkedLogWriter(
    private val delegate: LogSink,
) : LogSink {
    
    private val maxChunkLength = 4000 
    private val minBreakIndex = 3000 
    
    override fun write(message: String) {
        var remaining = message
        
        while (remaining.length > maxChunkLength) {
            var endIndex = maxChunkLength
            var chunk = remaining.substring(0, endIndex)
            
            // Only the first newline in the window counts. At index 3000 or later it ends the
            // chunk and is itself skipped: a newline at 3500 gives a 3500-char chunk, and the next
            // chunk starts at 3501.
            val newlineIndex = chunk.indexOf('\n')
            if (newlineIndex >= minBreakIndex) {
                endIndex = newlineIndex + 1 
                chunk = chunk.substring(0, newlineIndex) 
            }
            
            delegate.write(chunk)
            remaining = remaining.substring(endIndex)
        }
        
        // Writes the final piece of at most 4000 characters; an empty message becomes a single
        // empty write.
        delegate.write(remaining)
    }
}

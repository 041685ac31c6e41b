package result

import com.ramcosta.composedestinations.result.NavResult

/**
 * A destination's result as the handlers of its recipients read it (the files summary's SearchResultHandler): the
 * compose-destinations stand-in's NavResult, under the names that the handlers call.
 */
typealias Outcome = NavResult<Any?>

/** Gone back without a result. */
typealias Failure = NavResult.Canceled

/** The value sent back. */
typealias ResultSuccess<R> = NavResult.Value<R>

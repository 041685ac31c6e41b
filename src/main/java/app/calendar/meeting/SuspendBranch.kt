/*
 * Runs many small three-argument suspend lambdas from one class, with the integer variant choosing
 * which body runs. Each invoke call builds a fresh SuspendBranch with the same variant. It stores
 * the two real arguments in firstArg and secondArg, takes the third as the completion
 * continuation, and calls invokeSuspend at once. Variants 0–6 emit to a FlowCollector or call
 * proceedWith on an HTTP pipeline, so they may suspend and use label to resume. Variants 7 and up
 * compute a filtered list, a merged list, a boolean check or a Pair in one pass. The create*
 * helpers group the variants that take the same argument types.
 */
package app.calendar.meeting

import android.util.Log
import calls.CallWrapping
import app.channel.EmailEntry
import app.channel.ExtendedChannel
import app.channel.PhoneNumberEntry
import app.channel.UIContact
import channels.ChannelProgress
import client.ClientCall
import collections.CollectionUtils
import app.util.collections.EmptyList
import collections.ListBuilders
import com.bumptech.glide.d_2
import comparators.VariantComparator
import content.OutgoingContent
import content.TextContent
import app.coroutine.context.Continuation2
import coroutines.SuspendLambda
import app.coroutines4.FlowCollector
import http.TextContentTypes
import immutable.ImmutableCollection
import immutable.ImmutableList
import app.coroutine.CoroutineSingletons
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.i_2
import java.io.InputStream
import app.jobs.CancellableJob
import jobs.JobKey
import model.AccountType
import model.Entry
import model.Feature
import model.OrderedItem
import model.ProfileSettings
import model.UserProfile
import persistent.PersistentVector
import pipeline.PipelineContext
import plugins.ByteArrayBodyContent
import plugins.ChannelBodyContent
import plugins.DefaultTransformLog
import plugins.ProgressAttributes
import plugins.ResponseInputStream
import prefs.MutablePreferences
import request.RequestBuilder
import results.ResultChecks
import search.SearchFilter
import signin.AccessScope
import app.signin.AccountService
import states.ErrorState
import pipeline.HttpResponse
import statement.ResponseContainer
import ui.InputState
import upload.ObservableContent

/**
 * One instance is one lambda body chosen by variant. SuspendLambda(3, completion) declares arity
 * 3, matching Function3: two data arguments plus the continuation. The same variant value is
 * copied into every instance that invoke or a create* helper builds, so invokeSuspend always runs
 * the body that invoke picked.
 */
class SuspendBranch(@JvmField val variant: Int, completion: Continuation2?) :
    SuspendLambda(3, completion),
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * State-machine position. It is 0 until a suspending variant (0–6) reaches its single
     * suspension point and sets it to 1, so that a resume only checks the result. A resume with
     * any other value throws IllegalStateException. Variants 7 and up never suspend, so for them
     * only 0 is valid.
     */
    @JvmField
    var label: Int = 0

    /**
     * Filled by invoke or a create* helper before invokeSuspend runs. Variants 1–6 set it back to
     * null before suspending, so the resumed branch needs nothing but label and result.
     */
    @JvmField
    var firstArg: Any? = null

    /**
     * Second data argument, stored together with firstArg. It is never cleared. Variant 0 keeps
     * both fields until the lambda finishes.
     */
    @JvmField
    var secondArg: Any? = null

    /**
     * Never runs the body on this instance. It makes a new SuspendBranch per call, so the same
     * lambda object can be invoked again while an earlier call is suspended without sharing label
     * or arguments. It returns the body's value, Unit, or COROUTINE_SUSPENDED when the body
     * suspended.
     */
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
    ): Any? = when (variant) {
        // Variant 0 takes a collector and an array of status values. Each cast throws
        // ClassCastException if the caller passes another type.
        0 -> {
            val branch = SuspendBranch(0, arg3 as Continuation2?)
            branch.firstArg = arg1 as FlowCollector?
            branch.secondArg = arg2 as Array<*>?
            branch.invokeSuspend(Unit)
        }
        // Variants 1 and 2 go through createErrorHandler. That helper switches on this.variant
        // again and keeps 1 as 1, while any other variant becomes 2.
        1 -> createErrorHandler(arg1 as FlowCollector?, arg2 as Throwable?, arg3 as Continuation2?)
        2 -> createErrorHandler(arg1 as FlowCollector?, arg2 as Throwable?, arg3 as Continuation2?)
        // Variants 3 and 5 go through createPipelineStep. There 3 stays 3 and everything else
        // becomes 5. The second argument is passed untyped because variant 5 accepts several body
        // types.
        3 -> createPipelineStep(arg1 as PipelineContext?, arg2, arg3 as Continuation2?)
        4 -> {
            val branch = SuspendBranch(4, arg3 as Continuation2?)
            branch.firstArg = arg1 as PipelineContext?
            branch.secondArg = arg2 as HttpResponse?
            branch.invokeSuspend(Unit)
        }
        5 -> createPipelineStep(arg1 as PipelineContext?, arg2, arg3 as Continuation2?)
        6 -> {
            val branch = SuspendBranch(6, arg3 as Continuation2?)
            branch.firstArg = arg1 as PipelineContext?
            branch.secondArg = arg2 as ResponseContainer?
            branch.invokeSuspend(Unit)
        }
        // Variant 7: nullable settings plus the item list to reorder.
        7 -> {
            val branch = SuspendBranch(7, arg3 as Continuation2?)
            branch.firstArg = arg1 as ProfileSettings?
            branch.secondArg = arg2 as List<*>?
            branch.invokeSuspend(Unit)
        }
        8 -> {
            val branch = SuspendBranch(8, arg3 as Continuation2?)
            branch.firstArg = arg1 as ImmutableList<*>?
            branch.secondArg = arg2 as Entry?
            branch.invokeSuspend(Unit)
        }
        9 -> {
            val branch = SuspendBranch(9, arg3 as Continuation2?)
            branch.firstArg = arg1 as List<*>?
            branch.secondArg = arg2 as UserProfile?
            branch.invokeSuspend(Unit)
        }
        // Variants 10, 11, 19 and 20 all go through createListMerge. It keeps 10, 11 and 19, and
        // maps any other variant to 20.
        10 -> createListMerge(arg1 as List<*>?, arg2 as List<*>?, arg3 as Continuation2?)
        11 -> createListMerge(arg1 as List<*>?, arg2 as List<*>?, arg3 as Continuation2?)
        // Note the order swap. createSearch takes the query first and the items second, but the
        // new instance stores the items in firstArg and the query in secondArg.
        12 -> {
            val items = arg1 as List<*>?
            createSearch(arg2 as String?, items, arg3 as Continuation2?)
        }
        13 -> {
            val branch = SuspendBranch(13, arg3 as Continuation2?)
            branch.firstArg = arg1 as Set<*>?
            branch.secondArg = arg2 as List<*>?
            branch.invokeSuspend(Unit)
        }
        14 -> {
            val items = arg1 as List<*>?
            createSearch(arg2 as String?, items, arg3 as Continuation2?)
        }
        15 -> {
            val branch = SuspendBranch(15, arg3 as Continuation2?)
            branch.firstArg = arg1 as ImmutableCollection<*>?
            branch.secondArg = arg2 as ImmutableList<*>?
            branch.invokeSuspend(Unit)
        }
        // Variants 16, 17, 18 and 26 share createAccountCheck. It keeps 16, 17 and 18 and sends
        // anything else to 26.
        16 -> createAccountCheck(arg1 as AccountService?, arg2 as List<*>?, arg3 as Continuation2?)
        17 -> createAccountCheck(arg1 as AccountService?, arg2 as List<*>?, arg3 as Continuation2?)
        18 -> createAccountCheck(arg1 as AccountService?, arg2 as List<*>?, arg3 as Continuation2?)
        19 -> createListMerge(arg1 as List<*>?, arg2 as List<*>?, arg3 as Continuation2?)
        20 -> createListMerge(arg1 as List<*>?, arg2 as List<*>?, arg3 as Continuation2?)
        // Variants 21, 22 and 28 share createListCheck. It keeps 21 and 22 and sends anything else
        // to 28.
        21 -> createListCheck(arg1 as List<*>?, arg2 as AccountService?, arg3 as Continuation2?)
        22 -> createListCheck(arg1 as List<*>?, arg2 as AccountService?, arg3 as Continuation2?)
        23 -> {
            val branch = SuspendBranch(23, arg3 as Continuation2?)
            branch.firstArg = arg1 as List<*>?
            branch.secondArg = arg2 as ProfileSettings?
            branch.invokeSuspend(Unit)
        }
        24 -> {
            val branch = SuspendBranch(24, arg3 as Continuation2?)
            branch.firstArg = arg1 as Map<*, *>?
            branch.secondArg = arg2 as String?
            branch.invokeSuspend(Unit)
        }
        25 -> {
            val items = arg1 as List<*>?
            createSearch(arg2 as String?, items, arg3 as Continuation2?)
        }
        26 -> createAccountCheck(arg1 as AccountService?, arg2 as List<*>?, arg3 as Continuation2?)
        // Variant 27 and the else branch both reach createPair, which keeps 27 and maps every
        // other variant to 29. For example, an instance with variant 29 (or any unlisted number)
        // ends up as a SuspendBranch(29) that returns a Pair.
        27 -> createPair(arg1 as String?, arg2 as String?, arg3 as Continuation2?)
        28 -> createListCheck(arg1 as List<*>?, arg2 as AccountService?, arg3 as Continuation2?)
        else -> createPair(arg1 as String?, arg2 as String?, arg3 as Continuation2?)
    }

    /**
     * Body dispatch. Suspending variants return COROUTINE_SUSPENDED or Unit. The others return
     * their computed value directly. Every branch first calls throwOnFailure, so a failed result
     * passed to resume is rethrown instead of being processed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? = when (variant) {
        // Variant 0 emits exactly one status value to the collector.
        0 -> {
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    val collector = firstArg as FlowCollector
                    val values = secondArg as Array<StatusValue?>
                    // Emits the first value that differs from the default one
                    var found: Any? = null
                    // Takes the first element that differs from DEFAULT. [DEFAULT, X, Y] emits X.
                    // An empty or all-DEFAULT array emits DEFAULT. A leading null also stops the
                    // search, because null differs from DEFAULT, and the elvis below then turns it
                    // into DEFAULT: [null, X] emits DEFAULT, not X.
                    for (value in values) {
                        if (value != StatusDefaults.DEFAULT) {
                            found = value
                            break
                        }
                    }
                    val emitted = found ?: StatusDefaults.DEFAULT
                    // Label is set before emit. If emit suspends, the next resume enters the
                    // label-1 branch instead of emitting a second time.
                    label = 1
                    if (collector.emit(emitted, this) === suspended) {
                        return suspended
                    }
                }
                // Resume path after the emit finished. It only surfaces a failure carried in
                // result.
                1 -> ResultChecks.throwOnFailure(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }
        // Variant 1 turns the caught throwable into an ErrorState value and emits it downstream,
        // so collectors see an error state rather than an exception.
        1 -> {
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    val collector = firstArg as FlowCollector
                    // The cast requires secondArg to be non-null here. A null throwable would
                    // throw when ErrorState is built.
                    val failure = ErrorState(secondArg as Throwable)
                    firstArg = null
                    label = 1
                    if (collector.emit(failure, this) === suspended) {
                        return suspended
                    }
                }
                1 -> ResultChecks.throwOnFailure(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }
        // Variant 2 logs the read failure and then emits a new MutablePreferences built with true,
        // so the flow keeps producing a value after the error.
        2 -> {
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    val collector = firstArg as FlowCollector
                    Log.e(
                        "FirebaseSessionsRepo",
                        "Error reading stored session data.",
                        secondArg as Throwable?,
                    )
                    val empty = MutablePreferences(true)
                    firstArg = null
                    label = 1
                    if (collector.emit(empty, this) === suspended) {
                        return suspended
                    }
                }
                1 -> ResultChecks.throwOnFailure(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }
        // Variant 3 wraps an outgoing request body so upload progress is reported to the listener
        // stored in the request attributes.
        3 -> {
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    val pipeline = firstArg as PipelineContext
                    val body = secondArg
                    // If no upload listener is registered, the step returns Unit without calling
                    // proceedWith, and the body goes on unchanged.
                    val listener = (pipeline.context as RequestBuilder).attributes
                        .getOrNull(ProgressAttributes.UPLOAD_LISTENER) as Function3<Any?, Any?, Any?, Any?>?
                        ?: return Unit
                    // The body must already be OutgoingContent. Any other type throws
                    // ClassCastException here.
                    val content = body as OutgoingContent
                    // The request's execution job is handed to ObservableContent together with the
                    // listener.
                    val job = (pipeline.context as RequestBuilder).executionContext
                    val observable = ObservableContent(content, job, listener)
                    // firstArg is cleared before the suspension point. The resumed run does not
                    // need the pipeline again.
                    firstArg = null
                    label = 1
                    if (pipeline.proceedWith(observable, this) === suspended) {
                        return suspended
                    }
                }
                1 -> ResultChecks.throwOnFailure(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }
        // Variant 4 wraps a response body so download progress reaches the listener stored on the
        // originating request.
        4 -> {
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    val pipeline = firstArg as PipelineContext
                    val response = secondArg as HttpResponse
                    val listener = response.call.request.attributes
                        .getOrNull(ProgressAttributes.DOWNLOAD_LISTENER) as Function3<Any?, Any?, Any?, Any?>?
                        ?: return Unit
                    val channel = response.content
                    val context = response.coroutineContext
                    val headers = response.headers
                    // Content-Length gives the total size for progress reporting. A missing header
                    // passes null (unknown length). "1024" becomes 1024L. A non-numeric value
                    // makes toLong throw NumberFormatException.
                    val length = headers["Content-Length"]
                    val observed = ChannelProgress.observable(
                        channel,
                        context,
                        if (length != null) length.toLong() else null,
                        listener,
                    )
                    // The call is rewrapped around the observed channel, and that new response is
                    // what the pipeline proceeds with. Later stages then read through the
                    // progress-reporting channel.
                    val observedResponse = CallWrapping.wrapWithContent(response.call, observed).response
                    firstArg = null
                    label = 1
                    if (pipeline.proceedWith(observedResponse, this) === suspended) {
                        return suspended
                    }
                }
                1 -> ResultChecks.throwOnFailure(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }
        // Variant 5 converts plain request bodies into OutgoingContent.
        5 -> {
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    val pipeline = firstArg as PipelineContext
                    val body = secondArg
                    val builder = pipeline.context as RequestBuilder
                    // Accept is added only when the request has none, so a caller-set Accept
                    // header is never replaced.
                    if (builder.headers["Accept"] == null) {
                        builder.headers.append("Accept", "*/*")
                    }
                    val contentType = d_2.T(builder)
                    // String becomes TextContent, falling back to the plain text type when no
                    // content type was found. ByteArray and ByteReadChannel get their own
                    // wrappers, and an existing OutgoingContent passes as is. An InputStream is
                    // wrapped using the builder instead of the pipeline. Any other body yields
                    // null.
                    val content: OutgoingContent? = when (body) {
                        is String -> TextContent(body, contentType ?: TextContentTypes.PLAIN)
                        is ByteArray -> ByteArrayBodyContent(contentType, body)
                        is ByteReadChannel -> ChannelBodyContent(pipeline, contentType, body)
                        is OutgoingContent -> body
                        else -> if (body is InputStream) ChannelBodyContent(builder, contentType, body) else null
                    }
                    // The pipeline proceeds only when a content was built and it reports a content
                    // type. Otherwise the step returns Unit and leaves the body as it was. The
                    // Content-Type header is removed in the proceeding case, once the content
                    // carries its own type.
                    if (content?.contentType != null) {
                        builder.headers.values.remove("Content-Type")
                        // body is non-null here, because every non-null content above comes from a
                        // non-null body, so the !! cannot fail on this path.
                        DefaultTransformLog.LOGGER.trace(
                            "Transformed with default transformers request body for " +
                                builder.url.toString() + " from " + body!!::class
                        )
                        firstArg = null
                        label = 1
                        if (pipeline.proceedWith(content, this) === suspended) {
                            return suspended
                        }
                    }
                }
                1 -> ResultChecks.throwOnFailure(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }
        // Variant 6 turns a channel response body into an InputStream when the caller asked for
        // that type.
        6 -> {
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    val pipeline = firstArg as PipelineContext
                    val container = secondArg as ResponseContainer
                    val info = container.typeInfo
                    val body = container.body
                    // Non-channel bodies return Unit untouched. So do channel bodies requested as
                    // any type other than InputStream.
                    if (body !is ByteReadChannel) {
                        return Unit
                    }
                    // Hands a channel body out as an InputStream when one is requested
                    if (info.type == InputStream::class) {
                        // The call's job is read from its coroutine context under JobKey.KEY. It
                        // may be null and is passed on as is with the channel.
                        val job = (pipeline.context as ClientCall).coroutineContext[JobKey.KEY] as CancellableJob?
                        val stream = i_2(body, job)
                        // The stream is wrapped together with the pipeline context, and a new
                        // ResponseContainer keeps the original type info.
                        val wrapped = ResponseInputStream(stream, pipeline)
                        val transformed = ResponseContainer(info, wrapped)
                        firstArg = null
                        label = 1
                        if (pipeline.proceedWith(transformed, this) === suspended) {
                            return suspended
                        }
                    }
                }
                1 -> ResultChecks.throwOnFailure(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }
        // Variants 7 and up run in one pass with no suspension point, so a label other than 0 can
        // only mean a resume before invoke.
        7 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val settings = firstArg as ProfileSettings?
            val items = secondArg as List<OrderedItem>
            // Missing settings or a null pinnedIds list returns PersistentVector.EMPTY, even when
            // items is not empty.
            val ids = settings?.pinnedIds
            if (ids != null) {
                // Picks the items listed in the settings, sorts them and joins them with the rest
                val picked = ArrayList<OrderedItem>()
                // Example: items [a, b, c] and ids [c, a] give picked [c, a]. That list is sorted
                // with VariantComparator(5) and added after rest [b]. Ids with no matching item
                // are skipped. Only the first item per id is taken. A duplicate id picks the same
                // item twice. A non-String id throws ClassCastException.
                for (id in CollectionUtils.toList(ids)) {
                    val match = items.firstOrNull { it.id == id as String }
                    if (match != null) {
                        picked.add(match)
                    }
                }
                val sorted = CollectionUtils.sortedWith(VariantComparator(5), picked)
                val rest = items.filter { !ids.contains(it.id) }
                return d_2.X0(CollectionUtils.concat(rest, sorted))
            }
            PersistentVector.EMPTY
        }
        // Variant 8 puts the entry in front of the current list. A null current list yields a list
        // holding just the entry.
        8 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val current = firstArg as ImmutableList<*>?
            val entry = secondArg as Entry?
            d_2.X0(CollectionUtils.concat(ListBuilders.singletonList(entry), current ?: EmptyList.INSTANCE))
        }
        // Variant 9 keeps the profiles whose organization id equals the current profile's. Two
        // null organizations count as equal. current must be non-null when profiles is non-empty,
        // or !! throws.
        9 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val profiles = firstArg as List<UserProfile>
            val current = secondArg as UserProfile?
            profiles.filter { it.organization?.id == current!!.organization?.id }
        }
        // Variant 10 merges incoming contacts into the existing ones. An incoming contact is
        // dropped as soon as any existing contact shares a phone number value or email value with
        // it.
        10 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val existing = firstArg as List<UIContact>
            val incoming = secondArg as List<UIContact>
            // Keeps the incoming contacts that share no entry with the existing ones
            val added = ArrayList<UIContact>()
            // Example: existing A has phone "123". Incoming B lists "123" and is skipped. Incoming
            // C shares nothing and is added. Incoming contacts are checked only against existing
            // ones, never against each other, so two overlapping new contacts are both kept.
            candidates@ for (candidate in incoming) {
                for (known in existing) {
                    val phones = known.phoneNumbers
                    for (i in 0 until phones.size) {
                        val phone = phones[i] as PhoneNumberEntry
                        if (candidate.phoneNumberValues.contains(phone.value)) {
                            continue@candidates
                        }
                    }
                    val emails = known.emails
                    for (i in 0 until emails.size) {
                        val email = emails[i] as EmailEntry
                        if (candidate.emailValues.contains(email.value)) {
                            continue@candidates
                        }
                    }
                }
                added.add(candidate)
            }
            // The result is existing plus added, ordered by VariantComparator(10).
            CollectionUtils.sortedWith(VariantComparator(10), CollectionUtils.concat(existing, added))
        }
        // Variant 11 is the same overlap merge as variant 10. Only the comparator differs:
        // VariantComparator(11).
        11 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val existing = firstArg as List<UIContact>
            val incoming = secondArg as List<UIContact>
            val added = ArrayList<UIContact>()
            candidates@ for (candidate in incoming) {
                for (known in existing) {
                    val phones = known.phoneNumbers
                    for (i in 0 until phones.size) {
                        val phone = phones[i] as PhoneNumberEntry
                        if (candidate.phoneNumberValues.contains(phone.value)) {
                            continue@candidates
                        }
                    }
                    val emails = known.emails
                    for (i in 0 until emails.size) {
                        val email = emails[i] as EmailEntry
                        if (candidate.emailValues.contains(email.value)) {
                            continue@candidates
                        }
                    }
                }
                added.add(candidate)
            }
            CollectionUtils.sortedWith(VariantComparator(11), CollectionUtils.concat(existing, added))
        }
        // Variant 12 filters items by the query with SearchFilter.filter and the flag false, then
        // passes the result through d_2.X0.
        12 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val items = firstArg as List<*>?
            d_2.X0(SearchFilter.filter(secondArg as String?, items, false))
        }
        // Variant 13 is true when any selected element is missing from the available list. An
        // empty selection gives false. A non-String element throws ClassCastException.
        13 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val selected = firstArg as Set<*>
            val available = secondArg as List<Any?>
            selected.any { !available.contains(it as String) }
        }
        // Variant 14 is the same search as variant 12 but calls SearchFilter.filter with the flag
        // true.
        14 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val items = firstArg as List<*>?
            d_2.X0(SearchFilter.filter(secondArg as String?, items, true))
        }
        // Variant 15 returns null for a null collection. Otherwise it drops every channel whose id
        // is in the exclusion list. A null exclusion list keeps all channels.
        15 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val channels = firstArg as ImmutableCollection<ExtendedChannel>?
            val excluded = secondArg as ImmutableList<Any?>?
            if (channels != null) {
                d_2.X0(channels.filter { !(excluded != null && excluded.contains(it.id)) })
            } else {
                null
            }
        }
        // Variant 16 is false for an empty list. Otherwise it is true when the account is not
        // signed in, or when it has a linked account without the Contacts scope, since && binds
        // before ||. A non-empty list requires a non-null account, or !! throws.
        16 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val account = firstArg as AccountService?
            if ((secondArg as List<*>).isEmpty()) {
                false
            } else {
                !account!!.isSignedIn() || account.hasLinkedAccount() && !account.isGranted(AccessScope.Contacts)
            }
        }
        // Variant 17 needs the InstantMeetingMeet feature in the list and an account of type
        // Google or Email. A null account gives false.
        17 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val account = firstArg as AccountService?
            (secondArg as List<Any?>).contains(Feature.InstantMeetingMeet) &&
                (account?.type == AccountType.Google || account?.type == AccountType.Email)
        }
        // Variant 18 mirrors variant 17 for InstantMeetingTeams, accepting Microsoft or Email
        // accounts.
        18 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val account = firstArg as AccountService?
            (secondArg as List<Any?>).contains(Feature.InstantMeetingTeams) &&
                (account?.type == AccountType.Microsoft || account?.type == AccountType.Email)
        }
        // Variant 19 keeps the profiles whose id is in ids. An empty profile list returns empty
        // even with null ids. Null ids with any profile throws at the !!.
        19 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val profiles = firstArg as List<UserProfile>
            val ids = secondArg as List<Any?>?
            d_2.X0(profiles.filter { ids!!.contains(it.id) })
        }
        // Variant 20 applies the same id filter as variant 19.
        20 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val profiles = firstArg as List<UserProfile>
            val ids = secondArg as List<Any?>?
            d_2.X0(profiles.filter { ids!!.contains(it.id) })
        }
        // Variant 21 needs CalendarMeetingsGoogle in the feature list and a Google or Email
        // account. A null account gives false.
        21 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val features = firstArg as List<Any?>
            val account = secondArg as AccountService?
            features.contains(Feature.CalendarMeetingsGoogle) &&
                (account?.type == AccountType.Google || account?.type == AccountType.Email)
        }
        // Variant 22 needs CalendarMeetingsMicrosoft and a Microsoft or Email account.
        22 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val features = firstArg as List<Any?>
            val account = secondArg as AccountService?
            features.contains(Feature.CalendarMeetingsMicrosoft) &&
                (account?.type == AccountType.Microsoft || account?.type == AccountType.Email)
        }
        // Variant 23 is true when the current list (null treated as EmptyList.INSTANCE) is not
        // equal to the saved list. With null settings it compares against null, so the result is
        // true.
        23 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val current = firstArg as List<*>?
            val settings = secondArg as ProfileSettings?
            (current ?: EmptyList.INSTANCE) != settings?.savedList
        }
        // Variant 24 looks only at the first value of the map as an InputState. It is true when
        // that state is active or when the query has non-whitespace text. With an empty map and a
        // query of " ", the result is false.
        24 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val states = firstArg as Map<*, *>
            val query = secondArg as String
            // states and query must be non-null. Their casts are non-nullable and throw on null.
            val state = CollectionUtils.firstOrNull(states.values) as InputState?
            state != null && state.isActive || !query.isBlank()
        }
        // Variant 25 runs the same filter call as variant 12 (flag false).
        25 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val items = firstArg as List<*>?
            d_2.X0(SearchFilter.filter(secondArg as String?, items, false))
        }
        // Variant 26 computes the same check as variant 16.
        26 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val account = firstArg as AccountService?
            if ((secondArg as List<*>).isEmpty()) {
                false
            } else {
                !account!!.isSignedIn() || account.hasLinkedAccount() && !account.isGranted(AccessScope.Contacts)
            }
        }
        // Variant 27 pairs the two strings in argument order. Either may be null.
        27 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            Pair(
                firstArg as String?,
                secondArg as String?,
            )
        }
        // Variant 28: a signed-in account returns isVerified(). Otherwise the result is true when
        // items is non-empty. The account must be non-null, and items must be non-null when not
        // signed in.
        28 -> {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            val items = firstArg as List<*>?
            val account = secondArg as AccountService?
            when (account!!.isSignedIn()) {
                true -> account.isVerified()
                false -> !items!!.isEmpty()
            }
        }
        else -> {
            // Reached by variant 29 and any other unlisted variant. It builds the same Pair as
            // variant 27.
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            Pair(
                firstArg as String?,
                secondArg as String?,
            )
        }
    }

    /**
     * Re-dispatches on this.variant, not on the arguments. Variants 16, 17 and 18 build an
     * instance of their own variant, and every other variant builds variant 26. The new instance
     * receives the arguments and runs invokeSuspend at once.
     */
    fun createAccountCheck(first: AccountService?, second: List<*>?, completion: Continuation2?): Any? =
        when (variant) {
            16 -> {
                val branch = SuspendBranch(16, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
            17 -> {
                val branch = SuspendBranch(17, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
            18 -> {
                val branch = SuspendBranch(18, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
            else -> {
                val branch = SuspendBranch(26, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
        }

    /**
     * Variant 3 builds a variant-3 instance, and any other variant builds variant 5. The body
     * stays untyped for variant 5's type checks.
     */
    fun createPipelineStep(first: PipelineContext?, second: Any?, completion: Continuation2?): Any? =
        when (variant) {
            3 -> {
                val branch = SuspendBranch(3, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
            else -> {
                val branch = SuspendBranch(5, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
        }

    /**
     * Variant 27 keeps its own body, and every other variant becomes 29. Both return the same Pair
     * shape.
     */
    fun createPair(first: String?, second: String?, completion: Continuation2?): Any? =
        when (variant) {
            27 -> {
                val branch = SuspendBranch(27, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
            else -> {
                val branch = SuspendBranch(29, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
        }

    /**
     * The parameters arrive as query then items, but each new instance stores items in firstArg
     * and query in secondArg, which is the order variants 12, 14 and 25 read. Any variant except
     * 12 and 14 becomes 25.
     */
    fun createSearch(query: String?, items: List<*>?, completion: Continuation2?): Any? =
        when (variant) {
            12 -> {
                val branch = SuspendBranch(12, completion)
                branch.firstArg = items
                branch.secondArg = query
                branch.invokeSuspend(Unit)
            }
            14 -> {
                val branch = SuspendBranch(14, completion)
                branch.firstArg = items
                branch.secondArg = query
                branch.invokeSuspend(Unit)
            }
            else -> {
                val branch = SuspendBranch(25, completion)
                branch.firstArg = items
                branch.secondArg = query
                branch.invokeSuspend(Unit)
            }
        }

    /**
     * Keeps 21 and 22, and turns any other variant into 28. The list goes to firstArg and the
     * account to secondArg.
     */
    fun createListCheck(first: List<*>?, second: AccountService?, completion: Continuation2?): Any? =
        when (variant) {
            21 -> {
                val branch = SuspendBranch(21, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
            22 -> {
                val branch = SuspendBranch(22, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
            else -> {
                val branch = SuspendBranch(28, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
        }

    /**
     * Keeps 10, 11 and 19, and turns any other variant into 20. That makes 20 the only fallback
     * among the list variants.
     */
    fun createListMerge(first: List<*>?, second: List<*>?, completion: Continuation2?): Any? =
        when (variant) {
            10 -> {
                val branch = SuspendBranch(10, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
            11 -> {
                val branch = SuspendBranch(11, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
            19 -> {
                val branch = SuspendBranch(19, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
            else -> {
                val branch = SuspendBranch(20, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
        }

    /**
     * Variant 1 wraps the error in an ErrorState. Any other variant becomes 2, which logs the
     * error and emits a new MutablePreferences.
     */
    fun createErrorHandler(first: FlowCollector?, second: Throwable?, completion: Continuation2?): Any? =
        when (variant) {
            1 -> {
                val branch = SuspendBranch(1, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
            else -> {
                val branch = SuspendBranch(2, completion)
                branch.firstArg = first
                branch.secondArg = second
                branch.invokeSuspend(Unit)
            }
        }
}

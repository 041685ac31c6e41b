/*
 * Builds a quoted, annotated copy of a list of Rating entries and stores it in a MutableState, or
 * stores null when the list is null or every entry's text is empty. It runs as a coroutine body:
 * invoke makes a fresh instance tied to the given continuation and runs invokeSuspend once with
 * Unit. Each entry gets one of four string annotations carrying its count, chosen from whether the
 * count is below a limit and whether isPageMostlyVisible holds for it. The two highlighted kinds
 * also get a span style in highlightColor, and paragraph direction follows a right-to-left check
 * on the joined text.
 */
package app.chat.ui2;

import java.util.List;

import app.coroutine.context.Continuation2;
import app.functional.Modifier2;
import app.jobs.CoroutineScope;
import app.lambda.DispatchLambda;
import app.media2.MessageTextFormatterKt;
import app.model2.Rating;
import app.result.ResultKt;
import app.screens.ComposeScreensKt;
import app.util.collections.CollectionUtils2;
import app.util.collections.CollectionUtils4;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.MutableState;
import v1.AnnotatedBuilder;
import v1.AnnotatedText;
import v1.ParagraphStyleSpec;
import v1.SpanStyleHolder;

public final class HighlightSpanCoroutine extends SuspendLambda implements Function2 {
   /**
    * Rating entries in display order; a null list gives a null result.
    */
   public final List spans;
   /**
    * Chooses the limit: when true it comes from myUserId, otherwise from maxResults.
    */
   public final boolean isOwnMessage;
   /**
    * Supplies the limit for own messages; when this is null the limit is 0, so an entry is
    * highlighted only if its count is negative.
    */
   public final Function0 myUserId;
   /**
    * Limit for other messages: an entry is highlighted when its count is strictly below it, so
    * with 3 a count of 2 is highlighted and a count of 3 is not.
    */
   public final int maxResults;
   /**
    * Color used for the span style of highlighted entries.
    */
   public final long highlightColor;
   /**
    * Receives the built text, or null when there is nothing to show.
    */
   public final MutableState state;

   public HighlightSpanCoroutine(List spans, boolean isOwnMessage, Function0 myUserId, int maxResults, long highlightColor, MutableState state, Continuation2 completion) {
      // The 2 is the arity, matching the two arguments of invoke.
      super(2, completion);
      this.spans = spans;
      this.isOwnMessage = isOwnMessage;
      this.myUserId = myUserId;
      this.maxResults = maxResults;
      this.highlightColor = highlightColor;
      this.state = state;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 completion) {
      return new HighlightSpanCoroutine(this.spans, this.isOwnMessage, this.myUserId, this.maxResults, this.highlightColor, this.state, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Runs one pass on a new instance, so each call gets its own continuation state.
      return ((HighlightSpanCoroutine)this.create((CoroutineScope)p1, (Continuation2)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows when the coroutine was resumed with a failure, before any text is built.
      ResultKt.throwOnFailure(result);
      Integer threshold = new Integer(this.maxResults);
      Modifier2 padding = AudioMessageKt.transcriptionPadding;
      List spans = this.spans;
      AnnotatedText annotatedText;
      // The outer loop only looks for the first entry with non-empty text. Once one is found the
      // whole list is rendered, empty entries included, and the method returns.
      if (spans != null) {
         int size = spans.size();
         for (int i = 0; i < size; i++) {
            if (((Rating)spans.get(i)).text.length() > 0) {
               // Joins all entries with no separator through DispatchLambda(28) and passes the
               // result to isRtl.
               boolean isRtl = MessageTextFormatterKt.isRtl(CollectionUtils2.joinToString(spans, "", null, null, new DispatchLambda(28), 30));
               AnnotatedBuilder builder = new AnnotatedBuilder();
               // The second argument is 2 for right-to-left text and 1 otherwise; this paragraph
               // style wraps every entry and is popped in the outer finally.
               int paragraph = builder.pushParagraphStyle(new ParagraphStyleSpec(0, isRtl ? 2 : 1, 0L, null, 509));

               try {
                  int count = spans.size();
                  for (int index = 0; index < count; index++) {
                     Rating rating = (Rating)spans.get(index);
                     boolean highlighted;
                     if (this.isOwnMessage) {
                        Function0 limit = this.myUserId;
                        // Evaluated for each entry, so the supplier is invoked once per entry.
                        highlighted = rating.count < (limit != null ? ((Number)limit.invoke()).intValue() : 0);
                     } else {
                        highlighted = rating.count < threshold.intValue();
                     }

                     // Four combinations: visible and highlighted gives highlighted, visible alone
                     // gives regular, neither gives dashedUnderline, and highlighted alone gives
                     // dashedUnderlineHighlighted.
                     boolean visible = ComposeScreensKt.isPageMostlyVisible(rating);
                     long color = this.highlightColor;
                     String text = rating.text;
                     int ratingCount = rating.count;
                     // The whole text is wrapped in quotes; words are separated by spaces.
                     if (visible && highlighted) {
                        int annotation = builder.pushStringAnnotation("highlighted", String.valueOf(ratingCount));
                        try {
                           // Pops run in reverse order of the pushes and sit in finally blocks,
                           // which keeps the builder's stack balanced even if an append throws.
                           int style = builder.pushSpanStyle(new SpanStyleHolder(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
                           try {
                              // For ["a","b"] the output is a quote, a, a space, b, then a quote;
                              // a single entry gets both the opening and the closing quote. The
                              // separating space sits inside the entry's annotation and style.
                              if (index == 0) {
                                 builder.append("\"");
                              }
                              builder.append(text);
                              if (index == CollectionUtils4.getLastIndex(spans)) {
                                 builder.append("\"");
                              } else {
                                 builder.append(" ");
                              }
                           } finally {
                              builder.pop(style);
                           }
                        } finally {
                           builder.pop(annotation);
                        }
                     } else if (ComposeScreensKt.isPageMostlyVisible(rating) && !highlighted) {
                        int annotation = builder.pushStringAnnotation("regular", String.valueOf(ratingCount));
                        try {
                           if (index == 0) {
                              builder.append("\"");
                           }
                           builder.append(text);
                           if (index == CollectionUtils4.getLastIndex(spans)) {
                              builder.append("\"");
                           } else {
                              builder.append(" ");
                           }
                        } finally {
                           builder.pop(annotation);
                        }
                     } else if (ComposeScreensKt.isPageMostlyVisible(rating) || !highlighted) {
                        int annotation = builder.pushStringAnnotation("dashedUnderline", String.valueOf(ratingCount));
                        try {
                           if (index == 0) {
                              builder.append("\"");
                           }
                           builder.append(text);
                           if (index == CollectionUtils4.getLastIndex(spans)) {
                              builder.append("\"");
                           } else {
                              builder.append(" ");
                           }
                        } finally {
                           builder.pop(annotation);
                        }
                     } else {
                        int annotation = builder.pushStringAnnotation("dashedUnderlineHighlighted", String.valueOf(ratingCount));
                        try {
                           int style = builder.pushSpanStyle(new SpanStyleHolder(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
                           try {
                              if (index == 0) {
                                 builder.append("\"");
                              }
                              builder.append(text);
                              if (index == CollectionUtils4.getLastIndex(spans)) {
                                 builder.append("\"");
                              } else {
                                 builder.append(" ");
                              }
                           } finally {
                              builder.pop(style);
                           }
                        } finally {
                           builder.pop(annotation);
                        }
                     }
                  }
               } finally {
                  builder.pop(paragraph);
               }

               // Built only after the paragraph pop, so every push has been closed.
               annotatedText = builder.toAnnotatedText();
               this.state.setValue(annotatedText);
               return Unit.INSTANCE;
            }
         }
      }

      annotatedText = null;
      // Reached when spans is null or holds only empty texts, and clears any earlier value.
      this.state.setValue(annotatedText);
      return Unit.INSTANCE;
   }
}

/*
 * Renders the sheet that lists who reacted to a message. MessageReactionsInfo resolves a
 * MessageReactionsInfoViewModel, taking it from the current ViewModelStoreOwner when none is
 * passed. It collects the model's reactions, users, names and settings as State and hands them,
 * with a click handler, to ReactionsContent. ReactionsContent remembers a pager state and a
 * coroutine scope and fills a sheet container. ReactionTabs, ReactionsPage, ReactionUserList and
 * SectionTitle draw the tab row, the horizontal pager, one reaction's user list and a label. Every
 * function packs per-argument dirty flags, skips when all arguments are unchanged, and registers a
 * restart block.
 */
package app.sheet;

import app.theme.ColorPalette;
import app.theme.ThemeTokens;
import app.theme.ThemeTokens2;

import runtime.lambda.ComposableLambdaKt;
import runtime.marker.EmptyMarker;
import runtime.scope.ComposeHelpers;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.CoroutineScopeHolder;
import runtime.snapshot.ObserverRecord;
import runtime.snapshot.State;

import app.functional.AlignmentCompanion;
import app.functional.HorizontalAlignment;
import app.functional.Modifier;
import app.functional.ModifierCompanion;

import app.chat.input.DispatchLambda;

import app.ui5.ChatTabContent;
import app.ui5.MessageActionLambda;

import ui.graphics.Shapes;
import ui.layout.PaddingValues;
import ui.material.TabRows;
import ui.material.Texts;
import ui.text.TextStyle;

import app.collections.ChannelSettings;
import app.collections.FileIdSet;
import app.collections.LooperNameMap;

import app.jobs.CoroutineScope;

import app.channel.sync.NamedItem;

import app.dispatch3.CompositionLocals;

import app.swipe2.DualModeLambda;

import app.viewmodel.ScopedViewModelFactory;

import app.ui.screens3.MultiArgScreenContent;

import app.onboarding.ui2.ScreenContentLambda;

import app.content.OnboardingSheetContent;

import app.ui.util2.AccountSetupWizardKt;

import app.ui.lazy2.LazyListHost;

import app.effects.StringResources;
import app.extras.EmptyCreationExtras;
import app.extras.ViewModelLookup;
import app.factories.AppUtils;
import app.owners.ViewModelOwners;

import pager.ChatRepository;
import pagerstate.PagerStates;

import state.ComposeStateCollector;

import ws.loops.app.viewModel.MessageReactionsInfoViewModel;

import android.content.Context;

import androidx.compose.foundation.layout.d_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Map;

/**
 * Holds only static composables and dimension constants. Remembered values live in composer slots,
 * not in instances.
 */
public abstract class ReactionsUi {
   // Dimensions in dp.
   public static final float tabRowHeight;
   public static final float smallSize;
   public static final float contentHeight;

   static {
      // tabRowHeight sizes the cached modifier in ReactionTabs, and contentHeight sizes the cached
      // sheet modifier in ReactionsContent.
      tabRowHeight = 44;
      smallSize = 24;
      contentHeight = 250;
   }

   /**
    * Builds the reactions sheet body. It remembers a pager state and a composition-bound coroutine
    * scope, then passes both with every argument to the OnboardingSheetContent lambda inside
    * sheetContainer.
    */
   public static final void ReactionsContent(final Map reactions, final Map users, final ChannelSettings settings, final LooperNameMap names, final Function2 onClick, Composer composer, final int changed) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.startRestartGroup(-1095103684);
      int dirty;
      // changed packs three bits per argument in argument order: reactions at 2/4, users at 16/32,
      // settings at 128/256, names at 1024/2048, onClick at 8192/16384. A slot the caller already
      // filled is kept. Otherwise the composer compares the value and sets the higher bit for
      // changed or the lower bit for unchanged.
      if ((changed & 6) == 0) {
         if (composerImpl.changedInstance(reactions)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         // The first argument initialises dirty, so the caller's remaining flags are merged in
         // here. Later arguments only OR in their own bits.
         dirty |= changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         if (composerImpl.changedInstance(users)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      if ((changed & 384) == 0) {
         if (composerImpl.changed(settings)) {
            dirty |= 256;
         } else {
            dirty |= 128;
         }
      }

      if ((changed & 3072) == 0) {
         if (composerImpl.changed(names)) {
            dirty |= 2048;
         } else {
            dirty |= 1024;
         }
      }

      int clickFlag;
      if ((changed & '\u6000') == 0) {
         if (composerImpl.changedInstance(onClick)) {
            clickFlag = 16384;
         } else {
            clickFlag = 8192;
         }

         dirty |= clickFlag;
      }

      // 9363 keeps bit 0 and each argument's unchanged bit. For example, five unchanged arguments
      // give 2+16+128+1024+8192 = 9362, so the body is skipped. If users changed, it contributes
      // 32 instead of 16, the masked value becomes 9346, and the body runs.
      if ((dirty & 9363) == 9362 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         long surface = ThemeTokens.colors(composerImpl).surface;
         ChatRepository pagerState = PagerStates.rememberPagerState(0, 1, composerImpl);
         Object scopeValue = composerImpl.rememberedValue();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         Object scopeHolder = scopeValue;
         // A new holder is built only while the slot still reads EMPTY; otherwise the remembered
         // holder's scope is reused.
         if (scopeValue == empty) {
            scopeHolder = ComposeHelpers.rememberScopeHolder(ComposeUtils.createCompositionScope(EmptyCoroutineContext.INSTANCE, composerImpl), composerImpl);
         }

         CoroutineScope scope = ((CoroutineScopeHolder)scopeHolder).scope;
         composerImpl.startReplaceGroup(-1396993730);
         // The sheet modifier combines contentHeight, the surface colour and Shapes.DEFAULT. It is
         // computed only when its slot is empty and then stored, so later recompositions reuse the
         // same Modifier.
         Object modifierValue = composerImpl.rememberedValue();
         if (modifierValue == empty) {
            modifierValue = androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.a_2.p(d_2.g(d_2.e(ModifierCompanion.INSTANCE, 1.0F), contentHeight))), surface, Shapes.DEFAULT);
            composerImpl.updateRememberedValue(modifierValue);
         }

         Modifier modifier = (Modifier)modifierValue;
         composerImpl.end(false);
         // The lambda, created through rememberComposableLambda with a fixed key, captures all
         // seven values, including the remembered pager state and scope.
         AccountSetupWizardKt.sheetContainer(modifier, false, ComposableLambdaKt.rememberComposableLambda(-886360529, new OnboardingSheetContent(reactions, pagerState, scope, settings, users, names, onClick), composerImpl), composerImpl, 390, 2);
      }

      // When a restart scope is returned, its block is given the original arguments and the
      // caller's changed flags, not the computed dirty value.
      ObserverRecord restartScope = composerImpl.endRestartGroup();
      if (restartScope != null) {
         restartScope.block = new MultiArgScreenContent(reactions, users, settings, names, onClick, changed, 13);
      }

   }

   /**
    * Entry point for the reactions sheet. When defaults bit 0 is set, model was not supplied and
    * is looked up from the current ViewModelStoreOwner.
    */
   public static final void MessageReactionsInfo(MessageReactionsInfoViewModel model, Composer composer, int changed, int defaults) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.startRestartGroup(-650801190);
      int dirty;
      if ((changed & 6) == 0) {
         // A defaulted model is not compared and is flagged unchanged (2), so it never forces the
         // body to run on its own.
         if ((defaults & 1) == 0 && composerImpl.changedInstance(model)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      } else {
         dirty = changed;
      }

      // Skips only when model's slot is exactly unchanged (2) and bit 0 is clear.
      if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         composerImpl.startDefaults();
         // If the caller sets bit 0 and the composer reports the defaults as still valid, the
         // defaults group is skipped and model keeps the value passed in.
         if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd();
            int defaultModel = defaults & 1;
         } else if ((defaults & 1) != 0) {
            composerImpl.startReplaceableGroup(1890788296);
            ViewModelStoreOwner owner = ViewModelOwners.current(composerImpl);
            // With no ViewModelStoreOwner in the composition, the lookup cannot proceed and an
            // IllegalStateException is thrown.
            if (owner == null) {
               throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }

            ScopedViewModelFactory factory = AppUtils.createFactory(owner, composerImpl);
            composerImpl.startReplaceableGroup(1729797275);
            ViewModelLookup extras;
            // An owner that provides a default factory also supplies its creation extras; any
            // other owner gets EmptyCreationExtras.INSTANCE.
            if (owner instanceof HasDefaultViewModelProviderFactory) {
               extras = ((HasDefaultViewModelProviderFactory)owner).getDefaultViewModelCreationExtras();
            } else {
               extras = EmptyCreationExtras.INSTANCE;
            }

            // The owner, factory and extras are passed with the composer, and the returned
            // ViewModel is cast and becomes model.
            ViewModel viewModel = com.bumptech.glide.c_2.M0(MessageReactionsInfoViewModel.class, owner, factory, extras, composerImpl);
            // These two ends close the two replaceable groups opened above, innermost first.
            composerImpl.end(false);
            composerImpl.end(false);
            model = (MessageReactionsInfoViewModel)viewModel;
         }

         composerImpl.endDefaults();
         // Each flow is collected as State, and the getValue reads below take this composition's
         // current values.
         final State reactionsState = ComposeStateCollector.collectAsState(model.reactions, composerImpl);
         final State usersState = ComposeStateCollector.collectAsState(model.users, composerImpl);
         final State namesState = ComposeStateCollector.collectAsState(model.names, composerImpl);
         final State settingsState = ComposeStateCollector.collectAsState(model.settings, composerImpl);
         composerImpl.startReplaceGroup(1913879719);
         // The effect action is rebuilt only for a different model instance or an empty slot.
         // Otherwise the remembered ViewModelMethodRef is reused, so runEffect receives the same
         // Function0 across recompositions.
         boolean modelChanged = composerImpl.changedInstance(model);
         Object effectAction = composerImpl.rememberedValue();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         if (modelChanged || effectAction == empty) {
            effectAction = new ViewModelMethodRef(model, 5);
            composerImpl.updateRememberedValue(effectAction);
         }

         composerImpl.end(false);
         StringResources.runEffect(0, 1, composerImpl, (Function0)effectAction, false);
         final Map reactions = (Map)reactionsState.getValue();
         final Map users = (Map)usersState.getValue();
         final FileIdSet settings = (FileIdSet)settingsState.getValue();
         final LooperNameMap names = (LooperNameMap)namesState.getValue();
         composerImpl.startReplaceGroup(1913888054);
         modelChanged = composerImpl.changedInstance(model);
         Object clickAction = composerImpl.rememberedValue();
         // Keyed like the effect action: a new ReactionPhoneClickHandler is created only when the
         // model instance changes.
         if (modelChanged || clickAction == empty) {
            clickAction = new ReactionPhoneClickHandler(model, 0);
            composerImpl.updateRememberedValue(clickAction);
         }

         composerImpl.end(false);
         // Passing 0 as changed leaves every slot empty, so ReactionsContent compares each
         // argument itself.
         ReactionsContent(reactions, users, settings, names, (Function2)clickAction, composerImpl, 0);
      }

      ObserverRecord restartScope = composerImpl.endRestartGroup();
      if (restartScope != null) {
         // model is the looked-up view model whenever the defaults path ran, so the restart block
         // passes that instance along with the original changed and defaults.
         restartScope.block = new ScreenContentLambda(model, changed, defaults, 18);
      }

   }

   /**
    * Draws a tab row whose first argument is pagerState's current page. The reactions map and
    * onSelect reach the tabs only through the TabListContent lambda.
    */
   public static final void ReactionTabs(final ChatRepository pagerState, final Map reactions, final Function1 onSelect, Composer composer, final int changed) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.startRestartGroup(1415913683);
      int dirty;
      if ((changed & 6) == 0) {
         if (composerImpl.changed(pagerState)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         if (composerImpl.changedInstance(reactions)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      if ((changed & 384) == 0) {
         if (composerImpl.changedInstance(onSelect)) {
            dirty |= 256;
         } else {
            dirty |= 128;
         }
      }

      // 147 keeps bit 0 and the unchanged bits of pagerState, reactions and onSelect; 2+16+128 =
      // 146 means all three are unchanged.
      if ((dirty & 147) == 146 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         composerImpl.startReplaceGroup(1836932732);
         // The modifier depends only on the constant tabRowHeight, so it is built on first
         // composition and reused.
         Object modifierValue = composerImpl.rememberedValue();
         if (modifierValue == ComposerEmpty.EMPTY) {
            Modifier heightModifier = d_2.g(ModifierCompanion.INSTANCE, tabRowHeight);
            modifierValue = d_2.e(heightModifier, 1.0F);
            composerImpl.updateRememberedValue(modifierValue);
         }

         Modifier modifier = (Modifier)modifierValue;
         composerImpl.end(false);
         ThemeTokens.current(composerImpl);
         long highlight = ColorPalette.highlight;
         // Receives the current page, the cached modifier, the surface and primary text colours,
         // two remembered lambdas and PlaceholderComposables.divider. ChatTabContent gets the
         // pager state and ColorPalette.highlight.
         TabRows.tabRow(pagerState.getCurrentPage(), modifier, ThemeTokens.colors(composerImpl).surface, ThemeTokens.colors(composerImpl).text.primary, 0, ComposableLambdaKt.rememberComposableLambda(1532714995, new ChatTabContent(pagerState, highlight, 1), composerImpl), PlaceholderComposables.divider, ComposableLambdaKt.rememberComposableLambda(-1592824333, new TabListContent(1, pagerState, reactions, onSelect), composerImpl), composerImpl, 14377008, 0);
      }

      ObserverRecord restartScope = composerImpl.endRestartGroup();
      if (restartScope != null) {
         restartScope.block = new MessageActionLambda(changed, pagerState, reactions, onSelect);
      }

   }

   /**
    * Shows a horizontal pager of pageCount pages. Page content comes from the ChannelPagerContent
    * lambda, which captures reactions, settings, users, names and onClick.
    */
   public static final void ReactionsPage(final ChatRepository pagerState, final int pageCount, final ChannelSettings settings, final Map reactions, final Map users, final LooperNameMap names, final Function2 onClick, Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.startRestartGroup(1735483419);
      int dirty;
      if ((changed & 6) == 0) {
         if (composerImpl.changed(pagerState)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         if (composerImpl.changedInt(pageCount)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      if ((changed & 384) == 0) {
         if (composerImpl.changed(settings)) {
            dirty |= 256;
         } else {
            dirty |= 128;
         }
      }

      if ((changed & 3072) == 0) {
         if (composerImpl.changedInstance(reactions)) {
            dirty |= 2048;
         } else {
            dirty |= 1024;
         }
      }

      if ((changed & '\u6000') == 0) {
         if (composerImpl.changedInstance(users)) {
            dirty |= 16384;
         } else {
            dirty |= 8192;
         }
      }

      // 196608 covers the sixth argument, names; 1572864 below covers the seventh, onClick.
      if ((196608 & changed) == 0) {
         if (composerImpl.changed(names)) {
            dirty |= 131072;
         } else {
            dirty |= 65536;
         }
      }

      if ((changed & 1572864) == 0) {
         if (composerImpl.changedInstance(onClick)) {
            dirty |= 1048576;
         } else {
            dirty |= 524288;
         }
      }

      // 599187 extends the five-argument mask 9363 with the unchanged bits of names (65536) and
      // onClick (524288). A value of 599186 means all seven are unchanged and bit 0 is clear.
      if ((599187 & dirty) == 599186 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         // The flags are re-packed for horizontalPager. dirty >> 3 & 14 moves pageCount's 16/32
         // into slot 0 as 2/4. dirty << 6 & 896 moves pagerState's 2/4 into slot 2 as 128/256,
         // matching their places as the first and third arguments. 1572864 sets both bits of slot
         // 6, the constant AlignmentCompanion.Top.
         NamedItem.horizontalPager(pageCount, null, pagerState, false, 0.0F, null, AlignmentCompanion.Top, null, null, false, ComposableLambdaKt.rememberComposableLambda(-1172784330, new ChannelPagerContent(reactions, settings, users, names, onClick), composerImpl), composerImpl, dirty >> 3 & 14 | 1572864 | dirty << 6 & 896, 6, 954);
      }

      ObserverRecord restartScope = composerImpl.endRestartGroup();
      if (restartScope != null) {
         restartScope.block = new DispatchLambda(pagerState, pageCount, settings, reactions, users, names, onClick, changed);
      }

   }

   /**
    * Shows a lazy column of the users for one reaction. Each defaults bit marks an omitted
    * argument: its slot gets both bits and no comparison is made. Only reactionKey is then given a
    * value, null.
    */
   public static final void ReactionUserList(String reactionKey, List list, ChannelSettings settings, Map users, LooperNameMap names, Function2 onClick, Composer composer, int changed, int defaults) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.startRestartGroup(447634405);
      int dirty;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else {
         keyFlags: {
            if ((changed & 6) == 0) {
               if (composerImpl.changed(reactionKey)) {
                  dirty = 4;
               } else {
                  dirty = 2;
               }

               dirty |= changed;
               break keyFlags;
            }

            dirty = changed;
         }
      }

      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 48) == 0) {
         if (composerImpl.changedInstance(list)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      if ((defaults & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 384) == 0) {
         if (composerImpl.changed(settings)) {
            dirty |= 256;
         } else {
            dirty |= 128;
         }
      }

      if ((defaults & 8) != 0) {
         dirty |= 3072;
      } else if ((changed & 3072) == 0) {
         if (composerImpl.changedInstance(users)) {
            dirty |= 2048;
         } else {
            dirty |= 1024;
         }
      }

      if ((defaults & 16) != 0) {
         dirty |= 24576;
      } else if ((changed & '\u6000') == 0) {
         if (composerImpl.changed(names)) {
            dirty |= 16384;
         } else {
            dirty |= 8192;
         }
      }

      if ((defaults & 32) != 0) {
         dirty |= 196608;
      } else if ((changed & 196608) == 0) {
         if (composerImpl.changedInstance(onClick)) {
            dirty |= 131072;
         } else {
            dirty |= 65536;
         }
      }

      // 74899 is 9363 plus the sixth slot's unchanged bit, 65536. A defaulted slot carries that
      // unchanged bit too, so omitted arguments never prevent skipping.
      if ((74899 & dirty) == 74898 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         String key;
         if ((defaults & 1) != 0) {
            key = null;
         } else {
            key = reactionKey;
         }

         // The Android Context from the composition is captured by the list content and is part of
         // its rebuild check.
         Context context = (Context)composerImpl.consume(CompositionLocals.LOCAL_CONTEXT);
         composerImpl.startReplaceGroup(778312327);
         Object itemModifierValue = composerImpl.rememberedValue();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
         // Both modifiers depend only on constants, so each is built once while its slot is empty
         // and then reused.
         if (itemModifierValue == empty) {
            itemModifierValue = d_2.e(modifierCompanion, 1.0F);
            composerImpl.updateRememberedValue(itemModifierValue);
         }

         Modifier itemModifier = (Modifier)itemModifierValue;
         composerImpl.end(false);
         long accent = ThemeTokens.colors(composerImpl).accent;
         composerImpl.startReplaceGroup(778316615);
         Object listModifierValue = composerImpl.rememberedValue();
         if (listModifierValue == empty) {
            listModifierValue = d_2.e(modifierCompanion, 1.0F);
            composerImpl.updateRememberedValue(listModifierValue);
         }

         Modifier listModifier = (Modifier)listModifierValue;
         composerImpl.end(false);
         PaddingValues padding = androidx.compose.foundation.layout.a_2.b(0.0F, ThemeTokens2.listPadding, 1);
         HorizontalAlignment alignment = AlignmentCompanion.CenterHorizontally;
         composerImpl.startReplaceGroup(778325077);
         // The content is rebuilt if dirty flags key, settings, names or onClick as changed (14→4,
         // 896→256, 57344→16384, 458752→131072). It is also rebuilt if the composer reports a new
         // list, context, accent or users. For example, a new onClick sets 131072, that test is
         // true, and a fresh LazyColumnContent replaces the remembered one.
         boolean invalid = (57344 & dirty) == 16384
               | ((dirty & 14) == 4 | composerImpl.changedInstance(list) | (458752 & dirty) == 131072 | composerImpl.changedInstance(context)) | (dirty & 896) == 256
               | composerImpl.changedLong(accent) | composerImpl.changedInstance(users);
         Object contentValue = composerImpl.rememberedValue();
         if (invalid || contentValue == empty) {
            LazyColumnContent listContent = new LazyColumnContent(list, key, itemModifier, onClick, names, settings, context, users, accent);
            composerImpl.updateRememberedValue(listContent);
            contentValue = listContent;
         }

         Function1 content = (Function1)contentValue;
         composerImpl.end(false);
         LazyListHost.lazyColumn(listModifier, null, padding, false, null, alignment, null, false, content, composerImpl, 196998, 218);
         // Writing the resolved key back means the restart block receives null instead of the
         // omitted argument when defaults bit 0 is set.
         reactionKey = key;
      }

      ObserverRecord restartScope = composerImpl.endRestartGroup();
      if (restartScope != null) {
         restartScope.block = new DispatchLambda(reactionKey, list, settings, users, names, onClick, changed, defaults);
      }

   }

   /**
    * Draws text in the typography label style, primary colour when selected and secondary
    * otherwise. changed and defaults come first here, yet the flag slots still follow modifier,
    * text, selected. Defaults bit 0 replaces modifier with ModifierCompanion.INSTANCE.
    */
   public static final void SectionTitle(int changed, int defaults, Composer composer, Modifier modifier, String text, boolean selected) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.startRestartGroup(1303903272);
      int dirty;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else {
         modifierFlags: {
            if ((changed & 6) == 0) {
               if (composerImpl.changed(modifier)) {
                  dirty = 4;
               } else {
                  dirty = 2;
               }

               dirty |= changed;
               break modifierFlags;
            }

            dirty = changed;
         }
      }

      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 48) == 0) {
         if (composerImpl.changed(text)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      if ((defaults & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 384) == 0) {
         if (composerImpl.changedBoolean(selected)) {
            dirty |= 256;
         } else {
            dirty |= 128;
         }
      }

      // 147 keeps bit 0 and the unchanged bits of modifier, text and selected; all three unchanged
      // gives 146.
      if ((dirty & 147) == 146 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         if ((defaults & 1) != 0) {
            modifier = ModifierCompanion.INSTANCE;
         }

         TextStyle style = ThemeTokens.typography(composerImpl).label;
         long color;
         // Each branch opens a replace group with its own key, and the single end below closes
         // whichever was opened.
         if (selected) {
            composerImpl.startReplaceGroup(-1816648228);
            color = ThemeTokens.colors(composerImpl).text.primary;
         } else {
            composerImpl.startReplaceGroup(-1816646626);
            color = ThemeTokens.colors(composerImpl).text.secondary;
         }

         composerImpl.end(false);
         // dirty >> 3 & 14 moves text's bits into slot 0, and dirty << 3 & 112 moves modifier's
         // bits into slot 1. This matches text and modifier as the first two arguments of
         // Texts.text.
         Texts.text(text, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style, composerImpl, dirty >> 3 & 14 | dirty << 3 & 112, 3120, 55288);
      }

      ObserverRecord restartScope = composerImpl.endRestartGroup();
      if (restartScope != null) {
         // The restart block gets modifier after any default substitution, plus the original
         // changed and defaults.
         restartScope.block = new DualModeLambda(modifier, text, selected, changed, defaults);
      }

   }
}

/*
 * Builds the text shown on trial-ended screens, with one data class per screen variant under a
 * single sealed, `Serializable` parent. Every field is nullable and defaults to null, so an
 * instance can be built with any subset of values. Each companion `default` factory fills every
 * field from Android string and string-array resources through the given `Context`. Some factories
 * take a `trialCohort` string and use it to choose between two resource sets. The last two
 * factories also pair resource texts with fixed icon names by position, so the resource arrays
 * must have enough entries.
 */
package ws.loops.app.model.remoteConfig.trial

import android.content.Context
import java.io.Serializable
import ws.loops.app.R
import ws.loops.common.network.PlanKey

/**
 * Sealed, so every variant is one of the nested classes here and a `when` over a `TrialEndedData`
 * can be exhaustive; `Serializable` lets any instance go wherever a `java.io.Serializable` is
 * required.
 */
sealed class TrialEndedData: Serializable {
    /**
     * Two-text variant, with a title and a subtitle and no action buttons.
     */
    data class NonAdminUserData(
        val title: String? = null,
        val subtitle: String? = null
    ) : TrialEndedData() {
        companion object {
            /**
             * Resolves both strings through `context.getString`, so the result uses the resources
             * of that context's current configuration; calling it again after a configuration
             * change gives freshly resolved text.
             */
            fun default(
                context: Context
            ) = NonAdminUserData(
                title = context.getString(R.string.pro_trial_ended_non_admin_title),
                subtitle = context.getString(R.string.pro_trial_ended_plan_non_admin_explanation)
            )
        }
    }

    /**
     * Three-text variant, with a title, a subtitle and the label for a single action button.
     */
    data class PlanChangedData(
        val title: String? = null,
        val subtitle: String? = null,
        val actionButtonText: String? = null,
    ) : TrialEndedData() {
        companion object {
            /**
             * Fills every field from the plan-changed resources; no field is left null.
             */
            fun default(
                context: Context
            ) = PlanChangedData(
                title = context.getString(R.string.pro_trial_ended_plan_changed_title),
                subtitle = context.getString(R.string.pro_trial_ended_plan_changed_subtitle),
                actionButtonText = context.getString(R.string.pro_trial_ended_plan_changed_cta)
            )
        }
    }

    /**
     * Has the same shape as `PlanChangedData` but is a separate type, so code that branches on the
     * sealed type can tell the two apart even when their texts match.
     */
    data class PlanExtendedData(
        val title: String? = null,
        val subtitle: String? = null,
        val actionButtonText: String? = null,
    ) : TrialEndedData() {
        companion object {
            /**
             * Reads the three plan-extended strings in the same way as `PlanChangedData.default`,
             * using different resource ids.
             */
            fun default(
                context: Context
            ) = PlanExtendedData(
                title = context.getString(R.string.pro_trial_ended_plan_extended_title),
                subtitle = context.getString(R.string.pro_trial_ended_plan_extended_subtitle),
                actionButtonText = context.getString(R.string.pro_trial_ended_plan_extended_cta)
            )
        }
    }

    /**
     * Adds a second button label, so this variant carries a primary and a secondary action text.
     */
    data class ExtendData(
        val title: String? = null,
        val subtitle: String? = null,
        val actionButtonText: String? = null,
        val secondaryActionButtonText: String? = null
    ) : TrialEndedData() {
        companion object {
            /**
             * Resolves all four strings from the extended resources; nothing here depends on a
             * cohort.
             */
            fun default(
                context: Context
            ) = ExtendData(
                title = context.getString(R.string.trial_ended_extended_title),
                subtitle = context.getString(R.string.trial_ended_extended_subtitle),
                actionButtonText = context.getString(R.string.trial_ended_extended_cta),
                secondaryActionButtonText = context.getString(R.string.trial_ended_extended_cta_secondary)
            )
        }
    }

    /**
     * The largest free-plan variant, holding a title, subtitle, footer, back-link text, a list of
     * item strings and two button labels.
     */
    data class FreePlanData(
        val title: String? = null,
        val subtitle: String? = null,
        val footer: String? = null,
        val goBackText: String? = null,
        val items: List<String>? = null,
        val actionButtonText: String? = null,
        val secondaryActionButtonText: String? = null
    ) : TrialEndedData() {
        companion object {
            /**
             * Three cohort names, "ClientRemoteConfigA", "ClientRemoteConfigB" and
             * "CohortAPlusShowSuggestions", share one set of texts, while null or any other string
             * takes the `else` set. For example, "ClientRemoteConfigB" gives an empty subtitle and
             * the free-plan footer resource, while null gives the subtitle resource and an empty
             * footer. `goBackText` and `items` are read the same way for every cohort. `items` is
             * the resource array turned into a list, in array order.
             */
            fun default(
                context: Context,
                trialCohort: String?
            ) = FreePlanData(
                title = when (trialCohort) {
                    "ClientRemoteConfigA", "ClientRemoteConfigB", "CohortAPlusShowSuggestions" -> context.getString(R.string.trial_ended_free_plan_title)
                    else -> context.getString(R.string.trial_ended_downgraded_to_free_plan_title)
                },
                subtitle = when (trialCohort) {
                    "ClientRemoteConfigA", "ClientRemoteConfigB", "CohortAPlusShowSuggestions" -> ""
                    else -> context.getString(R.string.trial_ended_free_plan_subtitle)
                },
                footer = when (trialCohort) {
                    "ClientRemoteConfigA", "ClientRemoteConfigB", "CohortAPlusShowSuggestions" -> context.getString(R.string.trial_ended_free_plan_footer)
                    else -> ""
                },
                goBackText = context.getString(R.string.trial_ended_free_plan_go_back),
                items = context.resources.getStringArray(R.array.trial_ended_free_plan_items).asList(),
                actionButtonText = when (trialCohort) {
                    "ClientRemoteConfigA", "ClientRemoteConfigB", "CohortAPlusShowSuggestions" -> context.getString(R.string.trial_ended_free_plan_upgrade_to_pro)
                    else -> context.getString(R.string.trial_ended_free_plan_extend_plan)
                },
                secondaryActionButtonText = when (trialCohort) {
                    "ClientRemoteConfigA", "ClientRemoteConfigB", "CohortAPlusShowSuggestions" -> context.getString(R.string.trial_ended_free_plan_stay_on_free)
                    else -> context.getString(R.string.trial_ended_free_plan_plan_cta_secondary)
                }
            )
        }
    }

    /**
     * Comparison variant. Besides the header texts and two button labels it holds one
     * `CompareRowData` per row, built from three parallel resource arrays.
     */
    data class CompareData(
        val title: String? = null,
        val subtitle: String? = null,
        val footer: String? = null,
        val actionButtonText: String? = null,
        val secondaryActionButtonText: String? = null,
        val items: List<CompareRowData>? = null
    ) : TrialEndedData() {
        companion object {
            /**
             * Uses the same three-name cohort test as `FreePlanData.default`: those names get the
             * `_b` title, subtitle and button resources and the footer resource, while any other
             * value, null included, gets the plain resources and an empty footer.
             */
            fun default(
                context: Context,
                trialCohort: String?
            ): CompareData {
                // The titles, subtitles and footers arrays are parallel, so entry i of each
                // belongs to the same row.
                val titles = context.resources.getStringArray(R.array.trial_ended_compare_plans_titles).asList()
                val subtitles = context.resources.getStringArray(R.array.trial_ended_compare_plans_subtitles).asList()
                val footers = context.resources.getStringArray(R.array.trial_ended_compare_plans_footers).asList()

                // The three sizes must be equal before indexing. Without this check a shorter
                // subtitles or footers array would fail inside `mapIndexed` with an index error
                // instead of this message. Three empty arrays pass and give an empty item list.
                if (titles.size != subtitles.size || subtitles.size != footers.size) {
                    throw IllegalArgumentException("Arrays must have the same size")
                }

                // `items` zips the arrays by position: with three entries in each array the list
                // has three rows, and row 1 is `CompareRowData(titles[1], subtitles[1],
                // footers[1])`.
                return CompareData(
                    title = when (trialCohort) {
                        "ClientRemoteConfigA", "ClientRemoteConfigB", "CohortAPlusShowSuggestions" -> context.getString(R.string.trial_ended_compare_plans_title_b)
                        else -> context.getString(R.string.trial_ended_compare_plans_title)
                    },
                    subtitle = when (trialCohort) {
                        "ClientRemoteConfigA", "ClientRemoteConfigB", "CohortAPlusShowSuggestions" -> context.getString(R.string.trial_ended_compare_plans_subtitle_b)
                        else -> context.getString(R.string.trial_ended_compare_plans_subtitle)
                    },
                    footer = when (trialCohort) {
                        "ClientRemoteConfigA", "ClientRemoteConfigB", "CohortAPlusShowSuggestions" -> context.getString(R.string.trial_ended_compare_plans_footer)
                        else -> ""
                    },
                    items = titles.mapIndexed { index, title -> CompareRowData(title, subtitles[index], footers[index]) },
                    actionButtonText = when (trialCohort) {
                        "ClientRemoteConfigA", "ClientRemoteConfigB", "CohortAPlusShowSuggestions" -> context.getString(R.string.trial_ended_compare_plans_cta_b)
                        else -> context.getString(R.string.trial_ended_compare_plans_cta)
                    },
                    secondaryActionButtonText = when (trialCohort) {
                        "ClientRemoteConfigA", "ClientRemoteConfigB", "CohortAPlusShowSuggestions" -> context.getString(R.string.trial_ended_compare_plans_cta_secondary_b)
                        else -> context.getString(R.string.trial_ended_compare_plans_cta_secondary)
                    }
                )
            }
        }
    }

    /**
     * Free-plan variant for the C cohort, holding a title, a footer prompt with link text, item
     * rows that pair text with an icon name, a single disclaimer row and two button labels.
     */
    data class FreePlanCohortCData(
        val title: String? = null,
        val footerPrompt: String? = null,
        val footerLinkText: String? = null,
        val items: List<FreePlanCohortCItem>? = null,
        val disclaimerItem: FreePlanCohortCItem? = null,
        val actionButtonText: String? = null,
        val secondaryActionButtonText: String? = null
    ) : TrialEndedData() {
        companion object {
            /**
             * Takes no cohort argument, so the resulting texts depend only on the context's
             * resources.
             */
            fun default(context: Context) = FreePlanCohortCData(
                title = context.getString(R.string.trial_ended_free_plan_title_c_cohort),
                footerPrompt = context.getString(R.string.trial_ended_free_plan_footer_prompt_c_cohort),
                footerLinkText = context.getString(R.string.trial_ended_free_plan_footer_link_text_c_cohort),
                items = context.resources.getStringArray(R.array.trial_ended_free_plan_compare_items_c_cohort).asList().let {
                    // Takes exactly the first four entries of the string array and pairs each, by
                    // position, with a fixed icon name. An array with fewer than four entries
                    // throws `IndexOutOfBoundsException` here, and any entries after the fourth
                    // are ignored. Reordering the array changes which text gets which icon.
                    listOf(
                        FreePlanCohortCItem(
                            text = it[0],
                            icon = "private-details"
                        ),
                        FreePlanCohortCItem(
                            text = it[1],
                            icon = "low-storage"
                        ),
                        FreePlanCohortCItem(
                            text = it[2],
                            icon = "lock-open"
                        ),
                        FreePlanCohortCItem(
                            text = it[3],
                            icon = "tasks-management"
                        )
                    )
                },
                disclaimerItem = FreePlanCohortCItem(
                    text = context.getString(R.string.trial_ended_free_plan_disclaimer_item_c_cohort),
                    icon = "icon-checkmark"
                ),
                actionButtonText = context.getString(R.string.trial_ended_free_plan_cta_c_cohort),
                secondaryActionButtonText = context.getString(R.string.trial_ended_free_plan_cta_secondary_c_cohort)
            )
        }
    }

    /**
     * Comparison variant for the C cohort, holding a title and a list of `PlanData` entries, one
     * per plan.
     */
    data class CompareCohortCData(
        val title: String? = null,
        val plans: List<PlanData>? = null
    ) : TrialEndedData() {
        companion object {
            /**
             * Returns three plans in a fixed order of `PlanKey.Basic`, `PlanKey.Essential` and
             * `PlanKey.Advanced`. The plans differ in which optional arguments they are given:
             * only Basic gets `noteText`, only Essential gets `tipText` and a non-null card
             * `highlight`, and Basic is the only one with the free badge name.
             */
            fun default(
                context: Context,
            ): CompareCohortCData {
                // Each features array feeds one plan and must hold at least three entries, because
                // indexes 0 to 2 are read below without a size check. A shorter array throws
                // `IndexOutOfBoundsException`, and extra entries are not used.
                val freeFeatures = context.resources.getStringArray(R.array.trial_ended_compare_plans_free_features).asList()
                val essentialFeatures = context.resources.getStringArray(R.array.trial_ended_compare_plans_essential_features).asList()
                val advancedFeatures = context.resources.getStringArray(R.array.trial_ended_compare_plans_advanced_features).asList()

                // All strings are resolved when this is called, so the returned object holds plain
                // text and keeps no reference to `context`. Each feature text is paired with an
                // icon name by its position in its array.
                return CompareCohortCData(
                    title = context.getString(R.string.trial_ended_compare_plans_title_c_cohort),
                    plans = listOf(
                        // Free plan
                        PlanData(
                            planKey = PlanKey.Basic,
                            title = context.getString(R.string.trial_ended_compare_plans_free_plan_title_c_cohort),
                            badge = "icon-free-badge",
                            card = PlanCardData(
                                title = context.getString(R.string.trial_ended_compare_plans_free_plan_card_title_c_cohort),
                                subtitle = context.getString(R.string.trial_ended_compare_plans_free_plan_card_subtitle_c_cohort),
                                highlight = null
                            ),
                            subtitle = context.getString(R.string.trial_ended_compare_plans_free_plan_general_subtitle_c_cohort),
                            footer = context.getString(R.string.trial_ended_compare_plans_free_plan_footer_c_cohort),
                            items = listOf(
                                PlanFeatureData(
                                    icon = "icon-cloud-approved",
                                    text = freeFeatures[0]
                                ),
                                PlanFeatureData(
                                    icon = "icon-machine-wheel",
                                    text = freeFeatures[1]
                                ),
                                PlanFeatureData(
                                    icon = "icon-list",
                                    text = freeFeatures[2]
                                )
                            ),
                            supportText = context.getString(R.string.trial_ended_compare_plans_free_plan_support_c_cohort),
                            callToActionText = context.getString(R.string.trial_ended_compare_plans_free_plan_select_button_title_c_cohort),
                            noteText = context.getString(R.string.trial_ended_compare_plans_free_plan_tip_title_c_cohort)
                        ),
                        // Essential plan
                        PlanData(
                            planKey = PlanKey.Essential,
                            title = context.getString(R.string.trial_ended_compare_plans_essential_plan_title_c_cohort),
                            subtitle = context.getString(R.string.trial_ended_compare_plans_essential_plan_general_subtitle_c_cohort),
                            badge = "icon-upgrade-badge",
                            card = PlanCardData(
                                title = context.getString(R.string.trial_ended_compare_plans_essential_plan_card_title_c_cohort),
                                subtitle = context.getString(R.string.trial_ended_compare_plans_essential_plan_card_subtitle_c_cohort),
                                highlight = context.getString(R.string.trial_ended_compare_plans_essential_plan_card_highlight_c_cohort)
                            ),
                            footer = context.getString(R.string.trial_ended_compare_plans_essential_plan_footer_c_cohort),
                            tipText = context.getString(R.string.trial_ended_compare_plans_essential_plan_tip_title_c_cohort),
                            items = listOf(
                                PlanFeatureData(
                                    icon = "icon-eye-hide",
                                    text = essentialFeatures[0]
                                ),
                                PlanFeatureData(
                                    icon = "icon-retry-approved",
                                    text = essentialFeatures[1]
                                ),
                                PlanFeatureData(
                                    icon = "icon-cloud-approved",
                                    text = essentialFeatures[2]
                                )
                            ),
                            supportText = context.getString(R.string.trial_ended_compare_plans_essential_plan_chat_support_c_cohort),
                            callToActionText = context.getString(R.string.trial_ended_compare_plans_essential_plan_select_button_title_c_cohort)
                        ),
                        // Advanced plan
                        PlanData(
                            planKey = PlanKey.Advanced,
                            title = context.getString(R.string.trial_ended_compare_plans_advanced_plan_title_c_cohort),
                            badge = "icon-upgrade-badge",
                            subtitle = context.getString(R.string.trial_ended_compare_plans_advanced_plan_general_subtitle_c_cohort),
                            card = PlanCardData(
                                title = context.getString(R.string.trial_ended_compare_plans_advanced_plan_card_title_c_cohort),
                                subtitle = context.getString(R.string.trial_ended_compare_plans_advanced_plan_card_subtitle_c_cohort),
                                highlight = null
                            ),
                            footer = context.getString(R.string.trial_ended_compare_plans_advanced_plan_footer_c_cohort),
                            items = listOf(
                                PlanFeatureData(
                                    icon = "icon-grid-plus",
                                    text = advancedFeatures[0]
                                ),
                                PlanFeatureData(
                                    icon = "icon-cloud-retry",
                                    text = advancedFeatures[1]
                                ),
                                PlanFeatureData(
                                    icon = "icon-search",
                                    text = advancedFeatures[2]
                                )
                            ),
                            supportText = context.getString(R.string.trial_ended_compare_plans_advanced_plan_extended_support_c_cohort),
                            callToActionText = context.getString(R.string.trial_ended_compare_plans_advanced_plan_select_button_title_c_cohort)
                        )
                    )
                )
            }
        }
    }
}

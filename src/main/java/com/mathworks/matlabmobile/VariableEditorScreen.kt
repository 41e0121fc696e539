/*
 * Lays out a padded column holding a weighted inner column, which is filled by activity.showNames
 * once the view model's names and items both have values. invoke emits each layout node by hand.
 * For each column it opens groups, builds a measure policy, and reads density, layout direction
 * and view configuration. It then creates or reuses a node and writes those values into it. Every
 * start call is matched by an end in reverse order at the bottom, so changing one side alone
 * unbalances the composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mathworks.matlabmobile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration

internal class VariableEditorScreen (private val activity: VariableEditorActivity) : (PaddingValues, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // When changed has no bits under mask 14, the composer is asked whether padding changed.
        // For example, changed 0 gives dirty 4 if it did, else 2.
        val dirty = if ((changed and 14) == 0) {
            changed or if (composer.changed(padding)) 4 else 2
        } else {
            changed
        }
        // Skipping needs dirty and 91 to equal 18 and the composer to be skipping. Dirty 2 or 4
        // from the case above never gives 18, so the body runs.
        if (((dirty and 91) != 18) || !composer.skipping) {
            // Outer column laid out inside the given padding
            val outerModifier = Modifier.padding(padding)
            composer.startReplaceableGroup(-483455358)
            val outerPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val outerDensity = composer.consume(LocalDensity)
            val outerLayoutDirection = composer.consume(LocalLayoutDirection)
            val outerViewConfiguration = composer.consume(LocalViewConfiguration)
            val outerFactory = ComposeUiNode.Constructor
            val outerContent = materializerOf(outerModifier)
            // The composer's applier must be an Applier; otherwise invalidApplier is called before
            // any node is touched.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a node is built from ComposeUiNode.Constructor; on
            // recomposition the existing node at this position is used.
            if (composer.inserting) {
                composer.createNode(outerFactory)
            } else {
                composer.useNode()
            }
            // Reusing is off while the updater writes the policy and locals, then back on before
            // the modifier content runs.
            composer.disableReusing()
            val outerUpdater = Updater<ComposeUiNode>(composer)
            outerUpdater.set(outerPolicy, ComposeUiNode.SetMeasurePolicy)
            outerUpdater.set(outerDensity, ComposeUiNode.SetDensity)
            outerUpdater.set(outerLayoutDirection, ComposeUiNode.SetLayoutDirection)
            outerUpdater.set(outerViewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            outerContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // Inner column weighted within the outer one
            val innerModifier = (ColumnScopeInstance as ColumnScope).run { Modifier.weight(1.0f, false) }
            composer.startReplaceableGroup(-483455358)
            val innerPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val innerDensity = composer.consume(LocalDensity)
            val innerLayoutDirection = composer.consume(LocalLayoutDirection)
            val innerViewConfiguration = composer.consume(LocalViewConfiguration)
            val innerFactory = ComposeUiNode.Constructor
            val innerContent = materializerOf(innerModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(innerFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val innerUpdater = Updater<ComposeUiNode>(composer)
            innerUpdater.set(innerPolicy, ComposeUiNode.SetMeasurePolicy)
            innerUpdater.set(innerDensity, ComposeUiNode.SetDensity)
            innerUpdater.set(innerLayoutDirection, ComposeUiNode.SetLayoutDirection)
            innerUpdater.set(innerViewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            innerContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val names = activity.viewModel.names
            composer.startReplaceableGroup(-2027206144)
            // Both LiveData sources are observed on every pass, so a change in either recomposes
            // this screen.
            val launchedState = names.observeAsState(names.value, composer)
            composer.endReplaceableGroup()
            val list = activity.viewModel.items
            composer.startReplaceableGroup(-2027206144)
            val listState = list.observeAsState(list.value, composer)
            composer.endReplaceableGroup()
            val it = launchedState.value
            composer.startReplaceableGroup(2011754085)
            // showNames runs only when names and items are both non-null; until then the inner
            // column stays empty.
            if (it != null) {
                val it2 = listState.value
                if (it2 != null) {
                    activity.showNames(it, it2, composer, 576)
                }
            }
            // These ends close, in order: the null-check group, the inner content group, the inner
            // node, the inner groups, the outer content group, the outer node and the outer
            // groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}

package com.mathworks.matlabmobile

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.unit.Density
import app.ui.ActionButton
import app.ui.ActivityContent
import app.ui.Alignments
import app.ui.AppTheme
import app.ui.ApplierChecks
import app.ui.Arrangements
import app.ui.ButtonPalette
import app.ui.ButtonStyles
import app.ui.ColorValues
import app.ui.ColumnArea
import app.ui.ColumnAreaImpl
import app.ui.ColumnLayout
import app.ui.ComposableFunction
import app.ui.DeprecationLabels
import app.ui.Dimens
import app.ui.Direction
import app.ui.FontSizes
import app.ui.FontUnitType
import app.ui.Gap
import app.ui.MeasureRule
import app.ui.ModifierMaterializer
import app.ui.NavigationHelper
import app.ui.NodeApplier
import app.ui.NodeUpdater
import app.ui.NodeWriter
import app.ui.PaddingModifiers
import app.ui.ResourceText
import app.ui.RowArea
import app.ui.RowAreaImpl
import app.ui.RowLayout
import app.ui.SizeModifiers
import app.ui.TextLabel
import app.ui.UiComposer
import app.ui.UiLambdas
import app.ui.UiLocals
import app.ui.UiModifier
import app.ui.UiNode
import app.ui.UrlProvider
import app.ui.ViewSettings

class DeprecationActivity : AppCompatActivity() {
    private var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The typed getSerializableExtra overload exists only from API 33. A missing extra or a
        // value that is not a HashMap yields an empty map.
        val map = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("DeprecationMessages", HashMap::class.java) as? HashMap<String, String> ?: hashMapOf()
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("DeprecationMessages") as? HashMap<String, String> ?: hashMapOf()
        }

        // The order is the entry for the device's language code, then the "English" entry, then
        // the bundled default message, so message is never left empty.
        message = map[resources.getString(R.string.language_code)]
            ?: map["English"]
            ?: resources.getString(R.string.default_update_message)

        ActivityContent.install(this, UiLambdas.create(-1012028464, true) { themeComposer: UiComposer, themeChanged: Int ->
            if ((themeChanged and 0xb) == 2 && themeComposer.isSkipping()) {
                themeComposer.skipGroup()
            } else {
                AppTheme.wrap(null, null, null, UiLambdas.remembered(themeComposer, -2108657500) { composer: UiComposer, changed: Int ->
                    if ((changed and 0xb) == 2 && composer.isSkipping()) {
                        composer.skipGroup()
                    } else {
                        // Outer row layout node
                        val rowModifier = PaddingModifiers.pad(SizeModifiers.fillSize(UiModifier.DEFAULT), Dimens.fromDp(20.0f))
                        // Every startGroup and startNode here is closed by the endGroup and
                        // endNode calls at the bottom, in reverse order. Adding or removing one
                        // unbalances the composer.
                        composer.startGroup(693286680)
                        val rowArrangement = Arrangements.rowStart()
                        val rowPolicy: MeasureRule = RowLayout.policy(rowArrangement, Alignments.Defaults.top(), composer)
                        composer.startGroup(-1323940314)
                        val rowDensity = composer.readLocal(UiLocals.density()) as Density
                        val rowDirection = composer.readLocal(UiLocals.direction()) as Direction
                        val rowViewSettings = composer.readLocal(UiLocals.viewSettings()) as ViewSettings
                        val rowFactory: () -> UiNode = UiNode.Setters.nodeFactory()
                        val rowMaterializer: ComposableFunction<NodeUpdater<UiNode>, UiComposer, Int, Unit> =
                            ModifierMaterializer.of(rowModifier)
                        // Nodes can only be built under a NodeApplier. Any other applier is
                        // reported before a node is started.
                        if (composer.applier() !is NodeApplier<*>) {
                            ApplierChecks.reportInvalidApplier()
                        }
                        composer.startNode()
                        // A new node is created on first composition. On recomposition the
                        // existing node is reused.
                        if (composer.isInserting()) {
                            composer.insertNode(rowFactory)
                        } else {
                            composer.reuseNode()
                        }
                        // Reuse stays disabled while the node's properties are written and is
                        // enabled again straight after.
                        composer.disableReuse()
                        val rowWriter = NodeWriter.of(composer)
                        // Policy, density, direction and view settings are written before the
                        // modifier is materialized below.
                        NodeWriter.put(rowWriter, rowPolicy, UiNode.Setters.setPolicy())
                        NodeWriter.put(rowWriter, rowDensity, UiNode.Setters.setDensity())
                        NodeWriter.put(rowWriter, rowDirection, UiNode.Setters.setDirection())
                        NodeWriter.put(rowWriter, rowViewSettings, UiNode.Setters.setViewSettings())
                        composer.enableReuse()
                        rowMaterializer.invoke(NodeUpdater.box(NodeUpdater.of(composer)), composer, 0)
                        composer.startGroup(2058660585)
                        val rowArea: RowArea = RowAreaImpl
                        // This 0.5 share has a matching 0.5 share after the column closes.
                        Gap.show(rowArea.share(UiModifier.DEFAULT, 0.5f), composer)

                        // Inner column layout node
                        val columnModifier = PaddingModifiers.pad(SizeModifiers.fillWidth(UiModifier.DEFAULT), Dimens.fromDp(20.0f))
                        composer.startGroup(-483455358)
                        val columnArrangement = Arrangements.columnTop()
                        val columnPolicy: MeasureRule = ColumnLayout.policy(columnArrangement, Alignments.Defaults.start(), composer)
                        composer.startGroup(-1323940314)
                        val columnDensity = composer.readLocal(UiLocals.density()) as Density
                        val columnDirection = composer.readLocal(UiLocals.direction()) as Direction
                        val columnViewSettings = composer.readLocal(UiLocals.viewSettings()) as ViewSettings
                        val columnFactory: () -> UiNode = UiNode.Setters.nodeFactory()
                        val columnMaterializer: ComposableFunction<NodeUpdater<UiNode>, UiComposer, Int, Unit> =
                            ModifierMaterializer.of(columnModifier)
                        if (composer.applier() !is NodeApplier<*>) {
                            ApplierChecks.reportInvalidApplier()
                        }
                        composer.startNode()
                        if (composer.isInserting()) {
                            composer.insertNode(columnFactory)
                        } else {
                            composer.reuseNode()
                        }
                        composer.disableReuse()
                        val columnWriter = NodeWriter.of(composer)
                        NodeWriter.put(columnWriter, columnPolicy, UiNode.Setters.setPolicy())
                        NodeWriter.put(columnWriter, columnDensity, UiNode.Setters.setDensity())
                        NodeWriter.put(columnWriter, columnDirection, UiNode.Setters.setDirection())
                        NodeWriter.put(columnWriter, columnViewSettings, UiNode.Setters.setViewSettings())
                        composer.enableReuse()
                        columnMaterializer.invoke(NodeUpdater.box(NodeUpdater.of(composer)), composer, 0)
                        composer.startGroup(2058660585)
                        val columnArea: ColumnArea = ColumnAreaImpl
                        // Shares of 0.3 above and 0.5 below split the spare height 3:5. For 800 px
                        // spare, 300 px go above the content and 500 px below, so the content sits
                        // above the centre.
                        Gap.show(columnArea.share(UiModifier.DEFAULT, 0.3f, true), composer)

                        val title = ResourceText.read(R.string.deprecation_title, composer)
                        // The 32 title and the 18 message sizes are scalable units.
                        val titleSize = FontSizes.pack(32.0f, FontUnitType.Kinds.scalable())
                        TextLabel.draw(title, null, ColorValues.fromArgb(getColor(R.color.LightPrimaryCol)), titleSize, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131058)

                        Gap.show(SizeModifiers.withHeight(UiModifier.DEFAULT, Dimens.fromDp(20.0f)), composer)

                        val messageSize = FontSizes.pack(18.0f, FontUnitType.Kinds.scalable())
                        TextLabel.draw(message, null, ColorValues.fromArgb(getColor(R.color.AltDeviceCol)), messageSize, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131058)

                        Gap.show(SizeModifiers.withHeight(UiModifier.DEFAULT, Dimens.fromDp(30.0f)), composer)

                        // The lambda captures the activity so the button can launch the store from
                        // it.
                        val onClick: () -> Unit = { openStore(this@DeprecationActivity) }
                        val containerColor = ColorValues.fromArgb(getColor(R.color.LightPrimaryCol))
                        val contentColor = ColorValues.fromArgb(getColor(R.color.OnButtonCol))
                        val buttonPalette: ButtonPalette = ButtonStyles.colors(containerColor, contentColor, 0L, composer, 4)
                        ActionButton.draw(onClick, null, false, null, null, buttonPalette, null, DeprecationLabels.buttonContent(), composer, 382)

                        Gap.show(columnArea.share(UiModifier.DEFAULT, 0.5f, true), composer)

                        // Closes the column's content group, node, layout group and column group
                        composer.endGroup()
                        composer.endNode()
                        composer.endGroup()
                        composer.endGroup()

                        Gap.show(rowArea.share(UiModifier.DEFAULT, 0.5f), composer)

                        // Closes the row's content group, node, layout group and row group
                        composer.endGroup()
                        composer.endNode()
                        composer.endGroup()
                        composer.endGroup()
                    }
                }, themeComposer, 3072, 7)
            }
        })
    }

    companion object {
        @JvmStatic
        fun openStore(activity: DeprecationActivity) {
            // The Play Store app is tried first by limiting the intent to its package. The same
            // URL then goes to any app that can view it.
            val given = UrlProvider.getStoreUrl()

            val marketIntent = Intent(Intent.ACTION_VIEW)
            marketIntent.data = Uri.parse(given)
            marketIntent.setPackage("com.android.vending")

            // startActivity is called only for an intent that was found resolvable.
            if (NavigationHelper.canResolveIntent(activity, marketIntent)) {
                activity.startActivity(marketIntent)
            } else {
                val webIntent = Intent(Intent.ACTION_VIEW)
                webIntent.data = Uri.parse(given)

                // If neither intent resolves, the click does nothing.
                if (NavigationHelper.canResolveIntent(activity, webIntent)) {
                    activity.startActivity(webIntent)
                }
            }
        }
    }
}

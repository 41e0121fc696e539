/*
 * Holds a focus state from ahi, starting Inactive, and reacts to changes in the node chain around
 * it. NestsfgetDEFAULT_INSTANCE re-checks the state through NestmsetType and calls agu only when
 * the state changed. NestmsetMemoryLayout either calls the focus owner or registers matching nodes
 * through addAllDimension, depending on the state. addDimension and addAllDimension walk the chain
 * the same way, from this node's successor and then link by link, filtering nodes with a bit mask.
 * FocusTargetModifierElement is the single instance that creates these nodes and returns existing
 * ones unchanged.
 */
package androidx.compose.ui.focus

import app.ui.afj
import app.ui.agq
import app.ui.agu
import app.ui.agy
import app.ui.agz
import app.ui.ahg
import app.ui.ahi
import app.ui.ary
import app.ui.asn
import app.ui.ati
import app.ui.atv
import app.ui.atz
import app.ui.aug
import app.ui.auh

class FocusTargetModifierNode : afj.con(), aug, ary {
    var NestmaddAllDimension: ahi = ahi.Inactive

    /**
     * The state is compared before and after NestmsetType, so agu is called only on a real change
     * and a repeated call with an unchanged state does nothing more.
     */
    override fun NestsfgetDEFAULT_INSTANCE() {
        val previousState = NestmaddAllDimension
        NestmsetType()
        if (previousState != NestmaddAllDimension) {
            agu.NestmclearDataFrame(this)
        }
    }

    override fun NestmsetMemoryLayout() {
        when (NestmaddAllDimension) {
            ahi.Active, ahi.Captured -> {
                val focusOwner = asn.NestmaddDimension(this).focusOwner
                focusOwner.NestmclearDataFrame(true)
            }
            // This branch also resets the state directly, without the change check in
            // NestsfgetDEFAULT_INSTANCE, so agu is not called here.
            ahi.ActiveParent -> {
                addAllDimension()
                NestmaddAllDimension = ahi.Inactive
            }
            ahi.Inactive -> {
                addAllDimension()
            }
            else -> {}
        }
    }

    /**
     * The result is returned as soon as a node of kind 1024 is reached, with only the ahg nodes
     * before it applied, or after the whole chain has been walked.
     */
    fun addDimension(): agz {
        val result = agy()
        val mask = atz.NestmclearArrayID(2048) or atz.NestmclearArrayID(1024)
        // Precondition: throws IllegalStateException when NestmsetDimension() on
        // NestmclearDimension() is false.
        check(NestmclearDimension().NestmsetDimension())
        var current: afj.con? = NestmclearDimension().NestmmergeSharedData()
        var link: ati? = asn.NestmclearArrayID(this)
        // Let each matching node along the chain modify the result, stopping at the first node of kind 1024
        while (link != null) {
            // The test on the link lets a whole link be skipped when it carries neither kind.
            if (link.dynamicMethod().NestmaddDimension().NestmaddAllDimension() and mask != 0) {
                while (current != null) {
                    if (current.NestmclearMemoryLayout() and mask != 0) {
                        if (atz.NestmclearArrayID(1024) and current.NestmclearMemoryLayout() != 0) {
                            return result
                        }
                        check(current is ahg)
                        current.NestmclearArrayID(result)
                    }
                    current = current.NestmmergeSharedData()
                }
            }
            link = link.setType()
            // The inner loop leaves current null, so it restarts from the next link's first node.
            current = link?.dynamicMethod()?.NestmmergeSharedData()
        }
        return result
    }

    fun NestmsetType() {
        when (NestmaddAllDimension) {
            ahi.Active, ahi.Captured -> {
                // Assigned only inside the block passed to auh.NestmaddDimension; if that block
                // has not run before the check below, Kotlin throws
                // UninitializedPropertyAccessException.
                lateinit var searchResult: agz
                auh.NestmaddDimension(this) {
                    searchResult = addDimension()
                }
                if (!searchResult.NestmclearDataFrame()) {
                    val focusOwner = asn.NestmaddDimension(this).focusOwner
                    focusOwner.NestmclearDataFrame(true)
                }
            }
            else -> {}
        }
    }

    fun addAllDimension() {
        val mask = atz.NestmclearArrayID(4096) or atz.NestmclearArrayID(1024)
        check(NestmclearDimension().NestmsetDimension())
        var current: afj.con? = NestmclearDimension().NestmmergeSharedData()
        var link: ati? = asn.NestmclearArrayID(this)
        // Register every matching node along the chain that is not itself of kind 1024
        while (link != null) {
            if (link.dynamicMethod().NestmaddDimension().NestmaddAllDimension() and mask != 0) {
                while (current != null) {
                    // Nodes of kind 1024 are skipped, but unlike addDimension the walk goes on
                    // past them.
                    if (current.NestmclearMemoryLayout() and mask != 0 &&
                        atz.NestmclearArrayID(1024) and current.NestmclearMemoryLayout() == 0
                    ) {
                        check(current is agq)
                        val owner = asn.NestmaddDimension(this).focusOwner
                        owner.NestmaddAllDimension(current)
                    }
                    current = current.NestmmergeSharedData()
                }
            }
            link = link.setType()
            current = link?.dynamicMethod()?.NestmmergeSharedData()
        }
    }

    object FocusTargetModifierElement : atv<FocusTargetModifierNode>() {
        override fun NestmclearArrayID() = FocusTargetModifierNode()
        override fun NestmclearDataFrame(node: FocusTargetModifierNode) = node
        /**
         * Identity equality paired with a fixed hash code keeps equals and hashCode consistent for
         * the single instance.
         */
        override fun equals(other: Any?) = other === this
        override fun hashCode() = 1739042953
    }
}

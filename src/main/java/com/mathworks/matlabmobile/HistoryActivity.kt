package com.mathworks.matlabmobile

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.ui.ArrayMetadataListener
import app.ui.ArrayParser
import app.ui.BackPressEvent
import app.ui.ButtonRowBinding
import app.ui.DimensionPairListener
import app.ui.FileCommandListener
import app.ui.FileEventListener
import app.ui.MemoryLayoutListener
import app.ui.MobileSessionManager
import app.ui.ParsedFileSource
import app.ui.ResponseListProvider
import app.ui.SharedDataListener

/**
 * History screen that hands the selected command back to the activity that started it.
 */
class HistoryActivity : MatlabFragmentActivity(), ResponseListProvider {

    lateinit var binding: ButtonRowBinding
    val backPressEvent = object : BackPressEvent(false) {
        override fun handleBackPress() { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ButtonRowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupIconHolder(binding.iconHolder)
        actionBarHandle()?.setDisplayHomeAsUp(true)
        actionBarHandle()?.setTitle(R.string.menu_history)

        // Register with the session manager before initHost, so the host already finds this screen
        // attached.
        sessionManager = MobileSessionManager.getInstance(this)
        sessionManager.activity = this
        sessionManager.responseListProvider = this
        initHost()
        onHostAttached()
        // The callback is added with this activity as the lifecycle owner, so it is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressEvent)
    }

    /**
     * Other screens claim the shared session manager too. Claiming it again here keeps callbacks
     * reaching this screen after returning to it.
     */
    override fun onResume() {
        super.onResume()
        sessionManager.activity = this
        sessionManager.responseListProvider = this
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun prepareActivity() {
        // No extra preparation for this screen
    }

    /**
     * The command goes back under the "command" extra with RESULT_OK, even when it is null. The
     * screen then closes.
     */
    override fun onCommand(command: String?) {
        Intent().let {
            it.putExtra("command", command)
            setResult(RESULT_OK, it)
        }
        finish()
    }

    override fun arrayMetadataListeners(): List<ArrayMetadataListener> = ArrayList()

    override fun sharedDataListeners(): List<SharedDataListener> = ArrayList()

    override fun fileEventListeners(): List<FileEventListener> = ArrayList()

    override fun dimensionPairListeners(): List<DimensionPairListener> = ArrayList()

    override fun memoryLayoutListeners(): List<MemoryLayoutListener> = ArrayList()

    override fun fileCommandListeners(): List<FileCommandListener> = ArrayList()

    override fun parsedFileSources(): List<ParsedFileSource> = ArrayList()

    override fun arrayParsers(): List<ArrayParser> = ArrayList()

    companion object
}

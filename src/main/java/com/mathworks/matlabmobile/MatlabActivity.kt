package com.mathworks.matlabmobile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ui.CommandHistoryEditText
import app.ui.CompletionAdapter
import app.ui.CompletionFilter
import app.ui.ConnectionManager
import app.ui.ConsoleController
import app.ui.ConsoleLayout
import app.ui.ExecutionService
import app.ui.FigureProvider
import app.ui.InputViewModel
import app.ui.MobileSessionManager
import app.ui.ReservedWords
import app.ui.SessionStore
import app.ui.TierUpgradeDialogFragment
import com.j256.ormlite.dao.DaoManager
import com.mathworks.matlabmobile.database.Command
import com.mathworks.matlabmobile.database.CommandResult

/**
 * The main screen: the command window of the compute session. The output list shows each command
 * with its prompt and what the session printed for it (output and errors, in the order they came);
 * the command line under it sends what the user typed through ExecutionService; the floating
 * button cancels a running command; the status line shows when the session is disconnected or
 * reconnecting. The options menu opens the command history, whose pick comes back to the command
 * line.
 */
class MatlabActivity : MatlabFragmentActivity(), TierUpgradeDialogFragment.UpgradeListener {
    lateinit var commandLine: CommandHistoryEditText
    private lateinit var outputList: ListView
    private val outputAdapter = OutputAdapter()

    companion object {
        /** Request code of the history screen. */
        const val REQUEST_HISTORY = 3

        /** The in-app command keyboard is not part of this version; the system keyboard is used. */
        @JvmStatic
        fun isCustomKeyboardEnabled(): Boolean = false

        /** The app went to the background: the command window keeps its state in the database. */
        @JvmStatic
        fun onApplicationBackground() {
            ExecutionService.resetSentWindowWidth()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matlab)
        sessionManager = MobileSessionManager.getInstance(this)
        sessionManager.activity = this

        setDataFrameView(findViewById<View>(R.id.statusFrame))
        setStatusText(findViewById<TextView>(R.id.statusText))
        initFloatingButton()
        observeExecutionState()

        outputList = findViewById<ListView>(android.R.id.list)!!
        outputList.adapter = outputAdapter
        commandLine = findViewById<CommandHistoryEditText>(R.id.commandEditText)!!
        commandLine.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE ||
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                submitCommand()
                true
            } else {
                false
            }
        }
        commandLine.setAdapter(SuggestionAdapter())
        val console = findViewById<ConsoleLayout>(R.id.consoleRoot)!!
        console.setCommandFragment(ConsoleController(this, findViewById<TextView>(R.id.outputText),
            resources.getDimensionPixelSize(R.dimen.console_output_padding)))

        // The output list follows the commands and results that ExecutionService stores.
        val inputViewModel = ViewModelProvider(this).get(InputViewModel::class.java)
        inputViewModel.dimensionsChanged.observe(this) { refreshOutput() }
        inputViewModel.state.observe(this) { state ->
            refreshOutput()
            refreshStatus()
            findViewById<View>(R.id.noConnectionView)!!.visibility =
                if (state == ExecutionService.ExecutionState.NOT_CONNECTED && !ConnectionManager.connecting) View.VISIBLE else View.GONE
        }
        inputViewModel.result.observe(this) { prompt -> findViewById<TextView>(R.id.suggestBox)!!.text = prompt }

        if (savedInstanceState == null && !ConnectionManager.connected && !ConnectionManager.connecting) {
            connect()
        }
    }

    override fun onResume() {
        super.onResume()
        sessionManager.activity = this
        refreshStatus()
    }

    /** Connects to the compute session of the signed-in account. */
    fun connect() {
        sessionManager.connect(SessionStore.connection(), false, null, null, null, null)
    }

    /** Sends the command line's text for evaluation and clears the line. */
    fun submitCommand() {
        val text = commandLine.text.toString()
        if (text.isBlank() && ExecutionService.isPromptNone()) return
        commandLine.setText("")
        ExecutionService.getInstance(sessionManager).evaluate(text, true)
    }

    /** Reloads the output list from the stored commands of this session. */
    fun refreshOutput() {
        val db = FigureProvider.getDatabase()
        // After a clc only the clearing command's result and the later ones show.
        val query = DaoManager.createDao(db.connectionSource, CommandResult::class.java)
            .queryBuilder().orderBy(CommandResult.ID, true)
        db.commandId?.let { query.where().ge(CommandResult.ID, it) }
        val results = query.query()
        if (db.commandDao == null) {
            db.commandDao = DaoManager.createDao(db.connectionSource, Command::class.java)
        }
        results.forEach { db.commandDao.refresh(it.command) }
        outputAdapter.results = results
        outputAdapter.notifyDataSetChanged()
        outputList.setSelection(outputAdapter.count - 1)
    }

    override fun setCharsPerLine(chars: Int) {
        ExecutionService.setWindowWidth(chars)
    }

    /** The free-tier reminder's upgrade button: the account screen opens on its upgrade. */
    override fun onUpgradeRequested(dialogFragment: android.app.DialogFragment) {
        dialogFragment.dismiss()
        startActivity(Intent().setClassName(this, "com.mathworks.matlabmobile.ProfileActivity").putExtra("Upgrade", true))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_matlab, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_history) {
            startActivityForResult(Intent(this, HistoryActivity::class.java), REQUEST_HISTORY)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        sessionManager.activity = this
        if (requestCode == REQUEST_HISTORY && resultCode == Activity.RESULT_OK) {
            // The picked command goes back to the command line, ready to run again.
            data?.getStringExtra("command")?.let {
                commandLine.setText(it)
                commandLine.setSelection(it.length)
            }
        }
    }

    /**
     * The command line's completions: names that start with the identifier before the cursor,
     * the most used first. While it searches, and when nothing matches, the pop-up shows
     * statusText.
     */
    class SuggestionAdapter : BaseAdapter(), CompletionAdapter {
        @JvmField
        var emptyMessage: String = ""
        var statusText: String
            get() = emptyMessage
            set(value) {
                emptyMessage = value
            }
        var items: ArrayList<String> = ArrayList()

        private val filter = object : CompletionFilter() {
            override fun performFiltering(text: CharSequence): Any {
                val word = identifierBeforeCursor.matcher(text).let { if (it.find()) it.group() else "" }
                if (word.isEmpty()) return ArrayList<String>()
                val names = synchronized(ReservedWords.USAGE_COUNTS) {
                    ReservedWords.USAGE_COUNTS.subMap(word, word + Character.MAX_VALUE).entries
                        .filter { it.key.startsWith(word) && it.key != word }
                        .sortedByDescending { it.value }
                        .map { it.key }
                }
                return ArrayList(names.take(MAX_SUGGESTIONS))
            }

            override fun publishResults(text: CharSequence, results: Any?): Int {
                @Suppress("UNCHECKED_CAST")
                items = (results as? ArrayList<String>) ?: ArrayList()
                notifyDataSetChanged()
                return items.size
            }
        }

        override fun getCompletionFilter(): CompletionFilter = filter

        override fun getCount(): Int = items.size

        override fun getItem(position: Int): String = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = (convertView as? TextView) ?: LayoutInflater.from(parent.context)
                .inflate(R.layout.item_suggestion, parent, false) as TextView
            view.text = items[position]
            return view
        }

        companion object {
            private const val MAX_SUGGESTIONS = 20
            private val identifierBeforeCursor = java.util.regex.Pattern.compile("[A-Za-z_][A-Za-z_0-9.]*$")
        }
    }

    /** One row a command: its prompt and text, then what it printed. */
    inner class OutputAdapter : BaseAdapter() {
        var results: List<CommandResult> = emptyList()

        override fun getCount(): Int = results.size

        override fun getItem(position: Int): CommandResult = results[position]

        override fun getItemId(position: Int): Long = results[position].id

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_command_output, parent, false)
            val result = getItem(position)
            val command = result.command
            row.findViewById<TextView>(R.id.commandText)!!.apply {
                text = if (command.command.isEmpty()) "" else promptText(command.prompt) + command.command
                visibility = if (command.command.isEmpty()) View.GONE else View.VISIBLE
            }
            row.findViewById<TextView>(R.id.resultText)!!.apply {
                text = result.result.trimEnd('\n')
                visibility = if (result.result.isEmpty()) View.GONE else View.VISIBLE
            }
            return row
        }

        /** The prompt a command was typed at: K>> while debugging, none for input() answers. */
        private fun promptText(prompt: Int): String = when (prompt) {
            1, 2 -> "K>> "
            3, 4 -> ""
            else -> ">> "
        }
    }
}

/*
 * Shows past commands from the local database in a list and hands a tapped command back to the
 * activity that opened this screen. onCreate loads the commands once, binds them to the list and
 * registers with the session manager, and onResume registers again each time the screen returns. A
 * tap ends the screen with that command as its result.
 */
package com.mathworks.matlabmobile

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.OnBackPressedCallback
import app.ui.FigureProvider
import app.ui.MobileSessionManager
import app.ui.ResponseListProvider
import com.j256.ormlite.dao.DaoManager
import com.mathworks.matlabmobile.database.Command

class HistoryActivity : MatlabFragmentActivity(), ResponseListProvider {

    lateinit var historyList: ListView
    /**
     * Created disabled, so it does not intercept back presses, and the system back action behaves
     * normally.
     */
    val backPressEvent = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_history)
        historyList = findViewById<ListView>(R.id.historyList)!!
        historyList.emptyView = findViewById<android.view.View>(R.id.historyEmpty)
        val commands = loadCommands()
        historyList.adapter = ArrayAdapter(this, R.layout.item_history, commands)
        // The tapped position indexes the same list given to the adapter, which is never reloaded,
        // so the positions stay aligned.
        historyList.setOnItemClickListener { _, _, position, _ -> onCommand(commands[position]) }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.menu_history)

        sessionManager = MobileSessionManager.getInstance(this)
        sessionManager.activity = this
        sessionManager.responseListProvider = this
        initHost()
        onHostAttached()
        // Tying the callback to this activity removes it automatically when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressEvent)
    }

    /**
     * The commands typed so far, newest first, each once; empty and hidden commands are left out.
     */
    private fun loadCommands(): List<String> {
        // The DAO is created lazily on first use and then kept on the shared database object.
        val db = FigureProvider.getDatabase()
        if (db.commandDao == null) {
            db.commandDao = DaoManager.createDao(db.connectionSource, Command::class.java)
        }
        // distinct keeps the first occurrence, which is the newest. For example, rows 1 "a", 2 "b"
        // and 3 "a" come back as a, b, a and become a, b.
        return db.commandDao.queryRaw(
            "SELECT command FROM COMMAND WHERE command != '' AND showInHistory = 1 ORDER BY _id DESC"
        ).results.map { it[0] }.distinct()
    }

    override fun onResume() {
        super.onResume()
        // Points the session manager back at this screen on every resume, because onCreate runs
        // only once per instance.
        sessionManager.activity = this
        sessionManager.responseListProvider = this
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Finishing without setResult leaves the caller with a cancelled result and no
                // command.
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
     * The caller reads the chosen command from the "command" extra when it gets an OK result.
     */
    fun onCommand(command: String?) {
        Intent().let {
            it.putExtra("command", command)
            setResult(RESULT_OK, it)
        }
        finish()
    }

    companion object
}

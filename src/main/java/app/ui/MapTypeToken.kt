/*
 * Supplies Gson the full HashMap<Int, String> type, which erasure otherwise hides.
 */
package app.ui

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class MapTypeToken : TypeToken<HashMap<Int, String>>()

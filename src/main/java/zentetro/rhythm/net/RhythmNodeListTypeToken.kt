/*
 * Gson type token that keeps the generic MutableList<RhythmNodeInfo> type available at runtime.
 */
package zentetro.rhythm.net

import com.google.gson.reflect.TypeToken
import zentetro.rhythm.bean.RhythmNodeInfo

class RhythmNodeListTypeToken : TypeToken<MutableList<RhythmNodeInfo>>()

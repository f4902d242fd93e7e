/*
 * Wraps one private SharedPreferences file opened from the application context, so holding an
 * instance does not keep an activity alive. Reads pass straight through with the caller's
 * defaults. Writes are staged on a single SharedPreferences.Editor inside the nested Editor.
 */
package mn.gmobile.mygmobile.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older screens' settings: a SharedPreferences file of their own. The Editor chains its puts
 * and keeps them until commit(), as SharedPreferences.Editor does.
 */
public class SPSecure {

    private static final String FILE = "mygmobile_old";
    private final SharedPreferences prefs;

    public SPSecure(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) { return prefs.getString(key, def); }
    public boolean getBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }
    public int getInt(String key, int def) { return prefs.getInt(key, def); }

    public Editor edit() {
        return new Editor(prefs.edit());
    }

    public static class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) { this.editor = editor; }

        public Editor putString(String key, String value) { editor.putString(key, value); return this; }
        public Editor putBoolean(String key, boolean value) { editor.putBoolean(key, value); return this; }
        public Editor putInt(String key, int value) { editor.putInt(key, value); return this; }
        /**
         * commit() writes synchronously on the calling thread and returns false if the write
         * fails; puts made without a commit are not saved.
         */
        public boolean commit() { return editor.commit(); }
    }
}

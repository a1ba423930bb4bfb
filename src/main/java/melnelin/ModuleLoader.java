package melnelin;

import java.io.File;
import java.io.IOException;

import dalnetix.Config;

/**
 * Loads each file of the modules directory as a Module, registered in
 * Config's handlers under its file name.
 */
public class ModuleLoader {

    static ModuleLoader instance;

    public static synchronized ModuleLoader getInstance() {
        if (instance == null) {
            instance = new ModuleLoader(new File(Config.setting("node.modules")));
        }
        return instance;
    }

    ModuleLoader(File dir) {
        File[] files = dir.listFiles();
        for (int x = 0; files != null && x < files.length; x++) {
            if (!files[x].isFile()) continue;
            try {
                Config.handlers.put(files[x].getName(), new FileModule(files[x]));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/** Rewrites support-library references to AndroidX in the AARs whose file name starts with a prefix. */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File[] files = new File(args[0]).listFiles();
        if (files == null) return;
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
        for (File in : files) {
            if (!in.getName().startsWith(args[1]) || !in.getName().endsWith(".aar")) continue;
            File tmp = new File(in.getPath() + ".jetified.aar");
            p.transform2(Collections.singleton(new FileMapping(in, tmp)), true, false);
            Files.move(tmp.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}

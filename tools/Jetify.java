import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites old support-library AARs/JARs to AndroidX with Jetifier's default config, as Android's build does.
 *  Usage: java -cp 'target/jetifier/*' tools/Jetify.java <in.aar> <out.aar> [<in.aar> <out.aar> ...] */
public class Jetify {
    @SuppressWarnings("deprecation")
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages, stripSignatures, dataBindingVersion
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null);
        p.transform2(files, true, false);  // copyUnmodifiedLibsAlso, skipLibsWithAndroidXReferences
    }
}

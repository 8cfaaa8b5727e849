/*
 * Returns the application's external files directory. It serves as the lazily called base for
 * AppStorage's external folder path. The directory may be null when external storage is
 * unavailable.
 */
package app.config2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

import fr.torrolix.catp.ScoopApplication;

public final class ExternalFilesDirProvider extends Lambda<File> implements Function0<File> {

    public static final ExternalFilesDirProvider INSTANCE = new ExternalFilesDirProvider();

    @Override
    public final File invoke() {
        return ScoopApplication.Companion.getInstance().getExternalFilesDir(null);
    }

    public ExternalFilesDirProvider() {
        super(0);
    }
}

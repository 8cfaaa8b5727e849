package app.mlkit;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.mlkit_common.zzt;
import com.google.android.gms.internal.mlkit_common.zzu;

import java.util.EnumMap;
import java.util.Map;

import ml.MlFeature;
import app.tasks.ModelType;

/**
 * Describes a remote model by name, base model and model type.
 */
public abstract class RemoteModel {
    /** Mapping from base model to the corresponding server-side model name. */
    @RecentlyNonNull
    public static final Map<MlFeature, String> baseModelNames;
    // The name of the remote model.
    public String modelName;
    // The base model of the remote model.
    public MlFeature baseModel;
    // The model type of the remote model.
    public ModelType modelType;
    // The unique name of the remote model.
    public String uniqueName;

    static {
        new EnumMap<>(MlFeature.class);
        // Starts empty, and nothing here fills it. Lookups for a base model with no entry return
        // null.
        baseModelNames = new EnumMap<>(MlFeature.class);
    }

    /** Returns the unique name of this model. */
    @RecentlyNonNull
    @KeepForSdk
    public String getUniqueName() {
        return uniqueName;
    }

    /**
     * Gets the server-side model name: the model name if set, otherwise the base model's name.
     */
    @RecentlyNonNull
    @KeepForSdk
    public String getBackendModelName() {
        // A set modelName always takes precedence over the base model lookup.
        return modelName != null ? modelName : baseModelNames.get(baseModel);
    }

    /**
     * Gets the full server-side model name: the model name if set, otherwise the base model's
     * name prefixed by "COM.GOOGLE.BASE_".
     */
    @RecentlyNonNull
    @KeepForSdk
    public String getFullBackendModelName() {
        if (modelName != null) {
            return modelName;
        }
        // String.valueOf on a missing entry yields "null", so the result becomes
        // "COM.GOOGLE.BASE_null".
        String valueOf = String.valueOf((String) baseModelNames.get(baseModel));
        // An empty base name gives the bare prefix "COM.GOOGLE.BASE_".
        return valueOf.length() != 0 ? "COM.GOOGLE.BASE_".concat(valueOf) : new String("COM.GOOGLE.BASE_");
    }

    /** Gets the model type. */
    @RecentlyNonNull
    @KeepForSdk
    public ModelType getModelType() {
        return modelType;
    }

    /**
     * Equality uses modelName, baseModel and modelType only. uniqueName is ignored, matching
     * hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RemoteModel)) {
            return false;
        }
        RemoteModel remoteModel = (RemoteModel) o;
        return Objects.equal(modelName, remoteModel.modelName)
                && Objects.equal(baseModel, remoteModel.baseModel)
                && Objects.equal(modelType, remoteModel.modelType);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(modelName, baseModel, modelType);
    }

    @Override
    @RecentlyNonNull
    public String toString() {
        zzt helper = zzu.zzb("RemoteModel");
        helper.zza("modelName", modelName);
        helper.zza("baseModel", baseModel);
        helper.zza("modelType", modelType);
        return helper.toString();
    }
}

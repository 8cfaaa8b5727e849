/*
 * Indexes remote model providers by model class; the index is filled once in the constructor from
 * a set of class-provider entries.
 */
package app.mlkit;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Provider registry for remote models.
 */
public class RemoteModelRegistry {
    /**
     * Keyed by the exact Class from each entry, so a lookup by a subclass or superclass does not
     * match.
     */
    public final Map<Class<? extends RemoteModel>, Provider<Object>> providersByClass = new HashMap<>();

    @KeepForSdk
    public RemoteModelRegistry(@RecentlyNonNull Set<ProviderEntry> providerEntrys) {
        for (ProviderEntry providerEntry : providerEntrys) {
            // If two entries share a class, put keeps the one that comes later in the set's
            // iteration order, and that order is decided by the set.
            providersByClass.put(providerEntry.getModelClass(), providerEntry.getProvider());
        }
    }

    /** A container for individual remote model class provider entry. */
    @KeepForSdk
    public static class ProviderEntry {
        public final Class<? extends RemoteModel> modelClass;
        public final Provider<Object> provider;

        /** Creates an entry that provides the given modelClass. */
        @KeepForSdk
        public <RemoteT extends RemoteModel> ProviderEntry(
                @RecentlyNonNull Class<RemoteT> modelClass,
                @RecentlyNonNull Provider<Object> provider) {
            // The RemoteT type parameter ties the class to RemoteModel at the call site; the field
            // stores it in widened form.
            this.modelClass = modelClass;
            this.provider = provider;
        }

        public final Class<? extends RemoteModel> getModelClass() {
            return modelClass;
        }

        public final Provider<Object> getProvider() {
            return provider;
        }
    }
}

/*
 * Pairs a saved-state owner with a SavedStateRegistry it creates, and moves that registry's state
 * into and out of a Bundle under one fixed key. Restore (a) must run once, while the owner's
 * lifecycle is still INITIALIZED; save (b) writes the restored bundle together with the current
 * state of each provider.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

public final class SavedStateRegistryController {
    public final SavedStateRegistryOwner a;
    public final SavedStateRegistry b;

    public SavedStateRegistryController(SavedStateRegistryOwner savedStateRegistryOwner) {
        this.a = savedStateRegistryOwner;
        this.b = new SavedStateRegistry();
    }

    // Restores the registry; only allowed while the owner is still initializing.
    @MainThread
    public final void a(@Nullable Bundle bundle) {
        SavedStateRegistryOwner savedStateRegistryOwner = this.a;
        Lifecycle lifecycle = savedStateRegistryOwner.getLifecycle();
        // Reads the state field directly, so the cast assumes the owner's lifecycle is a
        // LifecycleRegistry; any later state throws below.
        if (((LifecycleRegistry) lifecycle).b == Lifecycle.State.INITIALIZED) {
            lifecycle.a(new Recreator(savedStateRegistryOwner));
            SavedStateRegistry savedStateRegistry = this.b;
            // The flag c makes a second restore fail instead of overwriting state.
            if (savedStateRegistry.c) {
                throw new IllegalStateException("SavedStateRegistry was already restored.");
            }
            if (bundle != null) {
                // A null bundle leaves b unchanged, so a later save starts without earlier state.
                savedStateRegistry.b = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            }
            lifecycle.a(new SavedStateRegistry$1(savedStateRegistry));
            savedStateRegistry.c = true;
            return;
        }
        throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }

    // Saves the restored state together with the state of every registered provider.
    @MainThread
    public final void b(@NonNull Bundle bundle) {
        SavedStateRegistry savedStateRegistry = this.b;
        savedStateRegistry.getClass();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = savedStateRegistry.b;
        if (bundle3 != null) {
            // Restored entries are copied first, so a provider using the same key replaces the old
            // value.
            bundle2.putAll(bundle3);
        }
        h.b_2.d_2 iterator = savedStateRegistry.a.h();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            bundle2.putBundle((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle2);
    }
}

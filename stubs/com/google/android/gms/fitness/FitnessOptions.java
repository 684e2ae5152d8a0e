// Stand-in for com.google.android.gms.fitness.FitnessOptions (Google Fit): the data types and access the app asks the signed-in account for, as OAuth scopes.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0, ACCESS_WRITE = 1;
    private final List<Scope> scopes;

    private FitnessOptions(List<Scope> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return scopes;
    }

    public static final class Builder {
        private final List<Scope> scopes = new ArrayList<>();

        public Builder addDataType(DataType type, int access) {
            Scope scope = new Scope(type.scope(access == ACCESS_WRITE));
            if (!scopes.contains(scope)) scopes.add(scope);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new ArrayList<>(scopes));
        }
    }
}

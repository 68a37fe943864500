// Stand-in for the browser sign-in plugin's account entry (parcelable), made by its builder.
package com.amazon.identity.mobi.browsersso.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountInfo implements Parcelable {
    public final String directedId;
    public final boolean isCurrentAccount;
    public final String name;
    public final String accountPool;

    private AccountInfo(String directedId, boolean isCurrentAccount, String name, String accountPool) {
        this.directedId = directedId;
        this.isCurrentAccount = isCurrentAccount;
        this.name = name;
        this.accountPool = accountPool;
    }

    public static AccountInfoBuilder builder() {
        return new AccountInfoBuilder();
    }

    public static final class AccountInfoBuilder {
        private String directedId;
        private boolean isCurrentAccount;
        private String name;
        private String accountPool;

        public AccountInfoBuilder directedId(String value) {
            directedId = value;
            return this;
        }

        public AccountInfoBuilder isCurrentAccount(boolean value) {
            isCurrentAccount = value;
            return this;
        }

        public AccountInfoBuilder name(String value) {
            name = value;
            return this;
        }

        public AccountInfoBuilder accountPool(String value) {
            accountPool = value;
            return this;
        }

        public AccountInfo build() {
            return new AccountInfo(directedId, isCurrentAccount, name, accountPool);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(directedId);
        dest.writeInt(isCurrentAccount ? 1 : 0);
        dest.writeString(name);
        dest.writeString(accountPool);
    }

    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source.readString(), source.readInt() == 1, source.readString(),
                    source.readString());
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}

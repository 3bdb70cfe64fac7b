package com.google.firebase.d;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface d {
    @KeepForSdk
    <T> void a(Class<T> type, b_2<? super T> listener);
}

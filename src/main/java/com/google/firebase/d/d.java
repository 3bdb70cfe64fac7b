package com.google.firebase.d;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface d {
    @KeepForSdk
    <T> void a(Class<T> type, com.google.firebase.events.EventHandler<? super T> listener);
}

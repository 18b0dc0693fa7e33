// Stand-in for Firebase Realtime Database's @IgnoreExtraProperties. ClassMapper skips keys that
// have no property on every class, as the real SDK does (it only logs them), so this marks intent.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}

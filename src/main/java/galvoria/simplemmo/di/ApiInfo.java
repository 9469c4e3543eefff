/*
 * Qualifier that tells apart bindings of one type; runtime retention keeps it visible to
 * reflection.
 */
package galvoria.simplemmo.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiInfo {
}

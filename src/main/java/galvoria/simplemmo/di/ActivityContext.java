/*
 * Qualifier that marks a Context binding as the activity's, apart from other Context bindings.
 */
package galvoria.simplemmo.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}

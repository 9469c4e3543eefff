/*
 * Scope annotation that ActivityComponent carries to mark its own lifetime.
 */
package galvoria.simplemmo.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}

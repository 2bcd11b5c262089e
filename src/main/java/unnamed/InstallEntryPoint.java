/*
 * Empty Hilt entry-point interface; its annotations carry all of its meaning for Hilt's code
 * generation.
 */
package unnamed;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface InstallEntryPoint {
}

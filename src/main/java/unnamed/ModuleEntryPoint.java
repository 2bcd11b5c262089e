/*
 * An empty Hilt entry point installed in the singleton component, with SingletonComponent recorded
 * as its originating element.
 */
package unnamed;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = SingletonComponent.class)
@GeneratedEntryPoint
public interface ModuleEntryPoint {}

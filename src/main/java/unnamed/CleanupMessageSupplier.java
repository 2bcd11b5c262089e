/*
 * Supplies a cleanup log message built on each invoke, so the text always shows the removed count
 * held in the shared counter at call time, not when the supplier was created.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Builds the cleanup log message; {@code reportType} 0 selects the unused-files wording.
 */
public final class CleanupMessageSupplier extends LambdaBase implements Function0 {
  public final int reportType;
  public final CounterHolder cleanupResult;

  public CleanupMessageSupplier(final CounterHolder cleanupResult, final int reportType) {
    super(0);
    this.reportType = reportType;
    this.cleanupResult = cleanupResult;
  }

  @Override
  public final Object invoke() {
    // Any value other than 0, including negative values, falls through to the total-count wording.
    switch (this.reportType) {
      case 0:
        return "Cleanup unused files completed, removed count: " + this.cleanupResult.count;
      default:
        return "Cleanup is finished, total removed count: " + this.cleanupResult.count;
    }
  }
}

/*
 * Zero-argument function that builds a service component chosen by an integer fixed at
 * construction. Each call to invoke creates a new instance, so callers who want one shared
 * component have to keep the first result themselves.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComponentFactory extends oh5 implements Function0 {
  /**
   * Selects the branch in invoke. Values 0 through 28 map to specific components, and any other
   * value maps to DefaultServiceComponent.
   */
  public final int label;

  public ComponentFactory(ServiceHolder serviceHolder, int label) {
    super(0);
    this.label = label;
  }
  
  // Creates a new instance of the component registered under this index.
  @Override
  public final Object invoke() {
    switch (label) {
      // Negative labels and labels above 28 land here; for example, label 29 or -1 yields a
      // DefaultServiceComponent.
      default:
        return new DefaultServiceComponent();
      case 28:
        return new ServiceComponent28();
      case 27:
        return new ServiceComponent27();
      case 26:
        return new ServiceComponent26();
      // Several indices reuse IndexedServiceComponent with a number that differs from the label.
      // Label 25 passes 14, 22 passes 13, 13 passes 12 and 10 passes 11.
      case 25:
        return new IndexedServiceComponent(14);
      case 24:
        return new ServiceComponent24();
      case 23:
        return new ServiceComponent23();
      case 22:
        return new IndexedServiceComponent(13);
      case 21:
        return new ServiceComponent21();
      case 20:
        return new ServiceComponent20();
      case 19:
        return new ServiceComponent19();
      case 18:
        return new ServiceComponent18();
      case 17:
        return new ServiceComponent17();
      case 16:
        return new ServiceComponent16();
      case 15:
        return new ServiceComponent15();
      case 14:
        return new ServiceComponent14();
      case 13:
        return new IndexedServiceComponent(12);
      case 12:
        return new ServiceComponent12();
      case 11:
        return new ServiceComponent11();
      case 10:
        return new IndexedServiceComponent(11);
      case 9:
        return new ServiceComponent9();
      case 8:
        return new ServiceComponent8();
      case 7:
        return new ServiceComponent7();
      case 6:
        return new ServiceComponent6();
      case 5:
        return new ServiceComponent5();
      case 4:
        return new ServiceComponent4();
      case 3:
        return new ServiceComponent3();
      case 2:
        return new ServiceComponent2();
      case 1:
        return new ServiceComponent1();
      case 0:
        return new ServiceComponent0();
     }
  }
}

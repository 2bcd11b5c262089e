/*
 * Factory function: each invoke creates a new object, chosen by caseIndex, and passes the owning
 * ServiceHolder to its constructor. Cases 0 through 28 form triples by group: caseIndex = 3 *
 * group + role, where role 0 is the entity parser, role 1 the template parser and role 2 the
 * template resolver. In three groups the third slot is instead a ProviderWrapper with argument 4,
 * 5 or 6. Nothing is cached, so two calls return two separate instances.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FactoryProvider
    extends LambdaBase
    implements Function0< Object > {
    /**
     * Selects the object type built by invoke. For example, 13 = 3 * 4 + 1 picks the fifth group's
     * template parser.
     */
    public final int caseIndex;
    public final ServiceHolder owner;


    public FactoryProvider(ServiceHolder serviceHolder, int n) {
        super(0);
        this.caseIndex = n;
        this.owner = serviceHolder;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            default: {
                // Covers 29 (the tenth group's resolver slot) and every value not listed,
                // including negative ones.
                return new TenthTemplateResolver(this.owner);
            }
            case 28: {
                return new TenthTemplateParser(this.owner);
            }
            case 27: {
                return new TenthEntityParser(this.owner);
            }
            case 26: {
                return new ProviderWrapper(this.owner, 6);
            }
            case 25: {
                return new NinthTemplateParser(this.owner);
            }
            case 24: {
                return new NinthEntityParser(this.owner);
            }
            case 23: {
                return new ProviderWrapper(this.owner, 5);
            }
            case 22: {
                return new EighthTemplateParser(this.owner);
            }
            case 21: {
                return new EighthEntityParser(this.owner);
            }
            case 20: {
                return new SeventhTemplateResolver(this.owner);
            }
            case 19: {
                return new SeventhTemplateParser(this.owner);
            }
            case 18: {
                return new SeventhEntityParser(this.owner);
            }
            case 17: {
                return new SixthTemplateResolver(this.owner);
            }
            case 16: {
                return new SixthTemplateParser(this.owner);
            }
            case 15: {
                return new SixthEntityParser(this.owner);
            }
            case 14: {
                return new FifthTemplateResolver(this.owner);
            }
            case 13: {
                return new FifthTemplateParser(this.owner);
            }
            case 12: {
                return new FifthEntityParser(this.owner);
            }
            case 11: {
                return new FourthTemplateResolver(this.owner);
            }
            case 10: {
                return new FourthTemplateParser(this.owner);
            }
            case 9: {
                return new FourthEntityParser(this.owner);
            }
            case 8: {
                return new ProviderWrapper(this.owner, 4);
            }
            case 7: {
                return new ThirdTemplateParser(this.owner);
            }
            case 6: {
                return new ThirdEntityParser(this.owner);
            }
            case 5: {
                return new SecondTemplateResolver(this.owner);
            }
            case 4: {
                return new SecondTemplateParser(this.owner);
            }
            case 3: {
                return new SecondEntityParser(this.owner);
            }
            case 2: {
                return new FirstTemplateResolver(this.owner);
            }
            case 1: {
                return new FirstTemplateParser(this.owner);
            }
            // Case 0 breaks out of the switch and returns the first group's entity parser below.
            case 0:
        }
        return new FirstEntityParser(this.owner);
    }
}

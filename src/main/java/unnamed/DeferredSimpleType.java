/*
 * Supplies a simple type that is computed only on first access, plus a source element, an optional
 * primary bound and a context owner. The constructor wraps the annotated descriptor's source, or
 * uses NO_SOURCE when none is given. It then builds a type factory bound to this instance and
 * wraps it in a storage-manager-backed lazy value. getType reads that lazy value, using the
 * property reference created in the static block as its delegated-property metadata.
 */
package unnamed;

import java.util.Map;

public class DeferredSimpleType implements SimpleTypeProvider {
    public final SourceElement source;
    public final LockBasedLazy typeLazy;
    public final PrimaryBound primaryBound;
    public final ContextOwner contextOwner;
    public static final KProperty[] delegatedProperties;


    @Override
    public final KotlinType getType() {
        // Index 0 is the only entry in delegatedProperties, the "type" property. The lazy result
        // is cast to SimpleType here.
        return (SimpleType) LazyUtils.getValue(typeLazy, delegatedProperties[0]);
    }

    @Override
    public Map getExtras() {
        return Maps.EMPTY;
    }

    @Override
    public final SourceElement getSource() {
        return source;
    }

    @Override
    public final ContextOwner getContextOwner() {
        return contextOwner;
    }

    public DeferredSimpleType(DeclarationContext context, AnnotatedDescriptor annotated, ContextOwner contextOwner) {

        ComponentHolder holder = context.components;
        this.source = annotated != null ? Helpers.wrapSource(annotated) : SourceElement.NO_SOURCE;
        // The factory receives this instance before primaryBound and contextOwner are assigned.
        TypeLazyFactory factory = new TypeLazyFactory(context, this, false, 10);
        this.typeLazy = new LockBasedLazy(holder.storageManager, factory);
        if (annotated != null) {
            // The first annotation of the descriptor is taken as the bound and cast to
            // PrimaryBound.
            this.primaryBound = (PrimaryBound) CollectionUtils.firstOrNull(annotated.getAnnotations());
        } else {
            this.primaryBound = null;
        }
        this.contextOwner = contextOwner;
    }

    static {
        // Describes the "type" property by name and getter signature so the lazy lookup in getType
        // has property metadata.
        PropertyReferenceImpl reference = new PropertyReferenceImpl(DeferredSimpleType.class, "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;", 0);
        delegatedProperties = new KProperty[]{Reflection.a.h(reference)};
    }
}

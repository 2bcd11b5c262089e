/*
 * Describes a function loaded from a serialized message. It stores the source message, containing
 * declaration, dispatch receiver, value-parameter table and type parameters, and hands them back
 * through the getters. Both copy entry points funnel into one copy method, which builds a new
 * descriptor with a new owner, original, kind, annotations and name while passing on the same
 * stored references. The external, inline, suspend and tailrec checks always return false.
 */
package unnamed;

/**
 * Function descriptor backed by a serialized message and its lookup tables.
 */
public final class LoadedFunctionDescriptor extends DescriptorBase implements SerializedMember {
    public final DeclarationContext containingDeclaration;
    public final ReceiverParameter dispatchReceiver;
    public final ListMessage sourceElement;
    public final TypeParameterList typeParameters;
    public final ValueParameterTable valueParameters;

    public LoadedFunctionDescriptor(DeclarationContainer container, OriginalFunction original, AnnotationSet annotations, boolean z, int kind, ListMessage sourceElement, DeclarationContext containingDeclaration, ReceiverParameter dispatchReceiver, ValueParameterTable valueParameters, TypeParameterList typeParameters, Identifier name) {
        // A null name falls back to Identifier.DEFAULT.
        super(container, original, annotations, z, kind, name == null ? Identifier.DEFAULT : name);
        // These getClass() calls act as null checks, so container, annotations,
        // containingDeclaration and valueParameters must be non-null. The constructor does not
        // check dispatchReceiver, typeParameters or sourceElement.
        container.getClass();
        annotations.getClass();
        // A kind of 0 is refused by throw null, which raises NullPointerException.
        if (kind == 0) {
            throw null;
        }
        containingDeclaration.getClass();
        valueParameters.getClass();
        this.sourceElement = sourceElement;
        this.containingDeclaration = containingDeclaration;
        this.dispatchReceiver = dispatchReceiver;
        this.valueParameters = valueParameters;
        this.typeParameters = typeParameters;
    }

    @Override
    public final DescriptorBase copy(int kind, AnnotationSet annotations, DeclarationOwner owner, CallableRef original, AccessLevel accessLevel, Identifier name) {
        // The access level argument is not passed on to the copy.
        return copy(owner, original, kind, annotations, name);
    }

    public final LoadedFunctionDescriptor copy(DeclarationOwner owner, CallableRef original, int kind, AnnotationSet annotations, Identifier name) {
        owner.getClass();
        if (kind == 0) {
            throw null;
        }
        annotations.getClass();
        // These casts throw ClassCastException unless owner is a DeclarationContainer and original
        // is an OriginalFunction.
        DeclarationContainer container = (DeclarationContainer) owner;
        OriginalFunction originalFunction = (OriginalFunction) original;
        ValueParameterTable valueParameters = this.valueParameters;
        TypeParameterList typeParameters = this.typeParameters;
        LoadedFunctionDescriptor result = new LoadedFunctionDescriptor(container, originalFunction, annotations, flag, kind, sourceElement, containingDeclaration, dispatchReceiver, valueParameters, typeParameters, name);
        // extraData is carried over separately because the constructor does not take it.
        result.extraData = extraData;
        return result;
    }

    @Override
    public final DeclarationContext getContainingDeclaration() {
        return this.containingDeclaration;
    }

    @Override
    public final ReceiverParameter getDispatchReceiverParameter() {
        return this.dispatchReceiver;
    }

    @Override
    public final TypeParameterList getTypeParameters() {
        return this.typeParameters;
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final boolean isTailrec() {
        return false;
    }

    @Override
    public final CopyableMember createCopy(int kind, AnnotationSet annotations, DeclarationOwner owner, CallableRef original, AccessLevel accessLevel, Identifier name) {
        // Takes the same route as the override above, so both give identical copies for the same
        // arguments.
        return copy(owner, original, kind, annotations, name);
    }

    @Override
    public final MessageBase getSource() {
        return this.sourceElement;
    }
}

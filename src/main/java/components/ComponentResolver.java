package components;

/**
 * The container a factory resolves its dependencies through.
 */
public interface ComponentResolver {
}

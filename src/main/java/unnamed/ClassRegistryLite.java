/*
 * Registers at class load a three-level nested field definition over Subject, with Rule(1)
 * innermost and indices 2 and 3 outward, and throws from every handle call.
 */
package unnamed;

public final class ClassRegistryLite implements Handler {
   public static final ClassRegistryLite INSTANCE = new ClassRegistryLite();

   static {
      Class<Subject> innerClass = Subject.class;
      Class<Subject> outerClass = Subject.class;
      DefGroup.register(DefGroup.field(Subject.class, DefGroup.withIndex(DefGroup.field(outerClass, DefGroup.withIndex(DefGroup.field(innerClass, new Rule(1)), 2)), 3)));
   }

   @Override
   public final void handle(Object target, Object argument) {
      throw ViewOwner.unsupported(target);
   }
}

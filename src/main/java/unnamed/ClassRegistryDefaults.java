/*
 * Registers, when the class loads, a definition of four nested field levels over Subject, with
 * Rule(1) innermost wrapped by indices 2, 3 and 4 outward; handle throws on every call.
 */
package unnamed;

public final class ClassRegistryDefaults implements Handler {
   public static final ClassRegistryDefaults INSTANCE = new ClassRegistryDefaults();

   static {
      Class<Subject> innerClass = Subject.class;
      Class<Subject> middleClass = Subject.class;
      Class<Subject> outerClass = Subject.class;
      DefGroup.register(DefGroup.field(Subject.class, DefGroup.withIndex(DefGroup.field(outerClass, DefGroup.withIndex(DefGroup.field(middleClass, DefGroup.withIndex(DefGroup.field(innerClass, new Rule(1)), 2)), 3)), 4)));
   }

   @Override
   public final void handle(Object target, Object argument) {
      throw ViewOwner.unsupported(target);
   }
}

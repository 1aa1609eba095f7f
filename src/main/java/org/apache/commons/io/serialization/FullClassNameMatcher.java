/*
 * Matches a class name only when it equals one of the names given at construction, exactly and
 * case-sensitively.
 */
package org.apache.commons.io.serialization;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class FullClassNameMatcher implements ClassNameMatcher {
      private final Set classesSet;

       public FullClassNameMatcher(final String... patterns) {
         // Duplicate names collapse into one set entry, and the set cannot be changed afterwards.
         this.classesSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(patterns)));
      }

       @Override
       public final boolean matches(final String className) {
         return this.classesSet.contains(className);
   }
}

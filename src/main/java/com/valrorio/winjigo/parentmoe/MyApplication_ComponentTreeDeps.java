/*
 * Declares an empty final class with no fields or methods, so it carries no state or behavior.
 */
package com.valrorio.winjigo.parentmoe;

public final class MyApplication_ComponentTreeDeps {
}

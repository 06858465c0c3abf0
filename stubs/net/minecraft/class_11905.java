// Stand-in for the game's character event.
package net.minecraft;

public record class_11905(int codepoint, int modifiers) {

}

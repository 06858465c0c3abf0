// Stand-in for the game's keyboard handler, the mixin's target.
package net.minecraft;

public class class_309 {

}

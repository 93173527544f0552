/*
 * Stand-in for phys2d written for this game: the shape a Body is given.
 */
package net.phys2d.raw.shapes;

public abstract class Shape
{
}

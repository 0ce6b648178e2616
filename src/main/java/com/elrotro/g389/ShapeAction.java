/*
 * Moves the action's target actor along the outline of a shape at a constant speed, repeating the
 * whole path a given number of times. The constructor converts the shape once into a vertex array,
 * or into a center and radius for a circle. act then walks that data one segment at a time: count
 * marks the segment's start vertex, duration the time spent on it, and the position is
 * interpolated from the two each frame. Polygons and rectangles close back to the first vertex,
 * polylines stop at their last one, and a circle is swept clockwise from its leftmost point.
 */
package com.elrotro.g389;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;

/**位移按照图形的路径动画
 * 将一个形状按照指定的移动速度移动多次
 * Shape2D：支持Polygon,Rectangle,Polyline,Circle
 * 如果用Polygon，注意顶点顺序的问题
 */
public class ShapeAction extends Action {
	/**
	 * Seconds spent on the current segment or circle lap; reset to zero at each segment change, so
	 * time left over past a vertex is dropped.
	 */
	private float duration=0;															//持续时间
	/**
	 * times counts laps still to run and drops by one at the end of each; count is the index of
	 * the vertex the current segment starts from.
	 */
	private int times,count=0;															//move总循环次数
	/**
	 * speed is pixels per second for vertex shapes but degrees per second for a circle; progress
	 * is the fraction of the current segment covered.
	 */
	private float speed,progress;															//移动的速度
	private Vector2[] v;

	private ShapeType shapeType;
	private float radius;
	private Vector2 center;

	/**
	 * Scratch vector reused every frame for the segment and the resulting position, so act
	 * allocates nothing.
	 */
	private Vector2 tempV=new Vector2();

	private enum ShapeType{polygon,circle,polyline,rectangle,none}									//支持的图形类型

	/**将一个形状按照指定的移动速度移动多次
	 * 如果用Polygon，注意顶点顺序的问题
	 *
	 * @param shape2D 支持Polygon,Rectangle,Polyline,Circle
	 * @param times move次数
	 * @param speed 移动速度，单位：像素/秒
	 */
	private ShapeAction(Shape2D shape2D,int times,float speed){
		this.times=times;
		this.speed=speed;
		if (shape2D instanceof Polygon) {
			shapeType=ShapeType.polygon;
			final float[] vertices=((Polygon) shape2D).getVertices();
			v =new Vector2[vertices.length/2];
			for (int i=0;i<vertices.length/2;i++){
				v[i]=new Vector2(vertices[i*2],vertices[i*2+1]);
			}
		} else if(shape2D instanceof Rectangle){
			shapeType=ShapeType.rectangle;
			final Rectangle rectangle= (Rectangle) shape2D;
			// Corners go bottom-left, top-left, top-right, bottom-right, so the path climbs the
			// left side first and then runs clockwise.
			v =new Vector2[4];
			v[0]=new Vector2(rectangle.x, rectangle.y);
			v[1]=new Vector2(rectangle.x, rectangle.y +rectangle.getHeight());
			v[2]=new Vector2(rectangle.x +rectangle.getWidth(), rectangle.y +rectangle.getHeight());
			v[3]=new Vector2(rectangle.x +rectangle.getWidth(), rectangle.y);
		}else if(shape2D instanceof Polyline){
			shapeType=ShapeType.polyline;
			final Polyline polyline= (Polyline) shape2D;
			final float[] vertices=polyline.getVertices();
			v =new Vector2[vertices.length/2];
			for (int i=0;i<vertices.length/2;i++){
				v[i]=new Vector2(vertices[i*2],vertices[i*2+1]);
			}
		}else if(shape2D instanceof Circle){
			shapeType=ShapeType.circle;
			radius=((Circle) shape2D).radius;
			v =new Vector2[1];
			center=new Vector2(((Circle) shape2D).x,((Circle) shape2D).y);
		}else{
			shapeType=ShapeType.none;
		}
	}

	/**将一个形状按照指定的移动速度移动多次
	 * 如果用Polygon，注意顶点顺序的问题
	 *
	 * @param shape2D 支持Polygon,Rectangle,Polyline,Circle
	 * @param times move次数
	 * @param speed 移动速度，单位：像素/秒
	 */
	public static ShapeAction conSpeed(Shape2D shape2D,int times,float speed){
		return new ShapeAction(shape2D,times,speed);
	}

	@Override
	public boolean act(float delta) {
		switch (shapeType){
			case rectangle:
			case polygon:
				// On the last vertex the segment wraps back to v[0], which closes the outline.
				if(count==v.length-1){
					tempV.set(v[0]);
					tempV.sub(v[v.length-1]);
				}else{
					tempV.set(v[count+1]);
					tempV.sub(v[count]);
				}
				duration+=delta;
				// Example: a 188 by 343 rectangle at 400 px/s reaches progress 1 on its first side
				// after 343/400 = 0.8575 s.
				progress=speed*duration/tempV.len();
				// A finished segment snaps the target exactly onto its end vertex instead of
				// overshooting it.
				if(progress>=1){
					tempV.add(v[count]);
					target.setPosition(tempV.x,tempV.y);
					if(count == v.length-1){
						times--;
						if(times>0){
							count = 0;
							duration = 0;
						}else{
							return true;
						}
					}else{
						count++;
						duration = 0;
					}
				}else{
					// With progress below 1 the target sits that fraction of the way from v[count]
					// toward the next vertex.
					tempV.scl(progress).add(v[count]);
					target.setPosition(tempV.x,tempV.y);
				}
				break;
			case polyline:
				// No wrap here: the last segment starts at index v.length-2, so a polyline needs
				// at least two vertices.
				tempV.set(v[count+1]);
				tempV.sub(v[count]);
				duration+=delta;
				progress=speed*duration/tempV.len();
				if(progress>=1){
					tempV.add(v[count]);
					target.setPosition(tempV.x,tempV.y);
					// An open path: each run ends at the last vertex, and the next starts again
					// from v[0].
					if(count==v.length-2){
						times--;
						if(times>0){
							count=0;
							duration=0;
						}else{
							return true;
						}
					}else{
						count++;
						duration=0;
					}
				}else{
					tempV.scl(progress).add(v[count]);
					target.setPosition(tempV.x,tempV.y);
				}
				break;
			case circle:
				duration+=delta;
				// The start point lies one radius left of center; duration times speed is the
				// swept angle, so at speed 400 a lap ends after 0.9 s.
				tempV.set(-radius,0);
				if(duration*speed>=360f){
					tempV.add(center);
					target.setPosition(tempV.x,tempV.y);
					times--;
					if(times>0){
						duration=0;
					}else{
						return true;
					}
				}else{
					// Vector2.rotate takes degrees counterclockwise, so the negative angle turns
					// clockwise in y-up coordinates.
					tempV.rotate(-duration*speed);
					tempV.add(center);
					target.setPosition(tempV.x,tempV.y);
				}
				break;
			case none:
				//not support shape,it will be finished directly
				return true;
		}
		// false keeps the action running; every true above ends it.
		return false;
	}
}

/*
 * Keeps elements ordered by a comparator in a binary tree of LeafNode and TreeNode nodes, each
 * holding one element and a parent link. add goes through insert, which turns a reached leaf into
 * an inner node, and equal elements are all kept. The inner Iterator walks the tree in order in
 * both directions by climbing parent links, tracking its position with index and a direction flag.
 * listIterator(int) and subList place such an iterator by stepping from the nearer end.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.collections;

import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class Tree extends SortedList {

	public Tree(Comparator comparator) {
		this.comparator = comparator;
	}

	/**
	 * The parent link lets the iterator climb back up without a stack; it is typed TreeNode
	 * because only inner nodes have children.
	 */
	private abstract static class Node {

		Node(TreeNode parent, Object element) {
			this.parent = parent;
			this.element = element;
		}

		TreeNode parent;
		Object element;

		abstract Node getLeftNode();
		abstract Node getRightNode();
	}

	private static class LeafNode extends Node {

		LeafNode(TreeNode parent, Object element) {
			super(parent, element);
		}

		public Node getLeftNode() {
			return this;
		}

		public Node getRightNode() {
			return this;
		}

	}

	private static class TreeNode extends Node {

		TreeNode(TreeNode parent, Node left, Object element, Node right) {
			super(parent, element);
			this.left = left;
			this.right = right;
		}

		Node left;
		Node right;

		/**
		 * Descends left children to the leftmost node of this subtree, the smallest in order; a
		 * leaf or a node without a left child is its own answer.
		 */
		public Node getLeftNode() {
			if (left != null) {
				return left.getLeftNode();
			}
			return this;
		}

		public Node getRightNode() {
			if (right != null) {
				return right.getRightNode();
			}
			return this;
		}
	}

	private Comparator comparator;
	private Node root;
	private int size = 0;

	{
		root = null;
	}

	public boolean add(Object element) {
		if (root == null) {
			root = new LeafNode(null, element);
		} else {
			root = insert(root, element);
		}
		size++;
		return true;
	}

	/**
	 * Returns the node that must take node's place in its parent's slot: a leaf comes back as a
	 * new TreeNode holding element, with the old leaf as its only child, and an inner node comes
	 * back unchanged after element goes into one subtree.
	 */
	private Node insert(Node node, Object element) {
		if (node instanceof LeafNode) {
			LeafNode leaf = (LeafNode) node;
			TreeNode newNode;
			// With integers, inserting 5 at leaf 3 gives TreeNode(5) with 3 on the left, and
			// inserting 2 at leaf 3 gives TreeNode(2) with 3 on the right, so in-order stays
			// sorted.
			if (comparator.compare(leaf.element, element) < 0) {
				newNode = new TreeNode(leaf.parent, leaf, element, null);
			} else {
				newNode = new TreeNode(leaf.parent, null, element, leaf);
			}
			leaf.parent = newNode;
			return newNode;
		} else {
			TreeNode n = (TreeNode)node;
			int result = comparator.compare(element, n.element);
			// On a tie the element goes right only when the left child is an inner TreeNode,
			// otherwise left.
			if (result == 0) {
				if (n.left != null && !(n.left instanceof LeafNode)) {
					result = 1; // will insert on the right
				} else {
					result = -1; // will insert on the left
				}
			}
			if (result < 0) {
				if (n.left != null) {
					n.left = insert(n.left, element);
				} else {
					n.left = new LeafNode(n, element);
				}
			} else {
				if (n.right != null) {
					n.right = insert(n.right, element);
				} else {
					n.right = new LeafNode(n, element);
				}
			}
			return n;
		}
	}

	public Object getFirst() {
		if (root == null) {
			return null;
		}
		return root.getLeftNode().element;
	}

	public void clear() {
		root = null;
		size = 0;
	}

	public boolean isEmpty() {
		return root == null;
	}

	public java.util.Iterator iterator() {
		return listIterator();
	}

	public ListIterator listIterator() {
		return new Iterator();
	}

	/**
	 * Before the first element, currentNode is null and isFirst is true; after the last,
	 * currentNode is null and isFirst is false. Otherwise goNext tells whether the cursor sits
	 * after currentNode (last move was next) or before it (last move was previous), and index is
	 * currentNode's in-order position.
	 */
	public class Iterator implements ListIterator {

		Iterator(boolean startAtEnd) {
			if (startAtEnd) {
				this.currentNode = null;
				this.index = size;
				this.isFirst = false;
			} else {
				this.currentNode = null;
				this.index = -1;
				this.isFirst = true;
			}
		}

		Iterator() {
			this(false);
		}

		Node currentNode;
		int index;
		boolean isFirst;
		boolean goNext = true; // used by previous/next to know whether to return higher or lower elements
		// on the last call of previous/next

		public void add(Object o) {
			throw new UnsupportedOperationException("A sorted list cannot add an element during an iteration.");
		}

		/**
		 * After a previous() the current node itself comes next. Otherwise a successor exists if
		 * there is a right subtree or some ancestor is reached from its left child.
		 */
		public boolean hasNext() {
			if (currentNode == null) {
				return isFirst && root != null;
			}
			if (!goNext) {
				return true;
			}
			if (currentNode instanceof LeafNode) {
				return hasNextUp(currentNode);
			} else {
				if (((TreeNode) currentNode).right != null) {
					return true;
				} else {
					return hasNextUp(currentNode);
				}
			}
		}

		private boolean hasNextUp(Node node) {
			if (node.parent == null) {
				return false;
			} else {
				if (node.parent.left == node) {
					return true;
				}
				return hasNextUp(node.parent);
			}
		}

		public boolean hasPrevious() {
			if (currentNode == null) {
				return !isFirst && root != null;
			}
			if (goNext) {
				return true;
			}
			if (currentNode instanceof LeafNode) {
				return hasPreviousUp(currentNode);
			} else {
				if (((TreeNode)currentNode).left != null) {
					return true;
				} else {
					return hasPreviousUp(currentNode);
				}
			}
		}

		private boolean hasPreviousUp(Node node) {
			if (node.parent == null) {
				return false;
			} else {
				if (node.parent.right == node) {
					return true;
				}
				return hasPreviousUp(node.parent);
			}
		}

		/**
		 * Right after previous() it returns the same element again and only flips goNext. At an
		 * end with nothing left it returns null. The successor is the leftmost node of the right
		 * subtree, or else the first ancestor entered from its left child.
		 */
		public Object next() {
			if (!goNext && currentNode != null) {
				// previous and next have been called one over the other: does nothing, returns the element
				goNext = true;
				return currentNode.element;
			}
			if (currentNode == null) {
				if (isFirst && root != null) {
					currentNode = root.getLeftNode();
					isFirst = false;
					goNext = true;
					index = 0;
					return currentNode.element;
				} else {
					return null;
				}
			}
			if (currentNode instanceof LeafNode) {
				return nextUp(currentNode);
			} else {
				TreeNode tn = (TreeNode)currentNode;
				if (tn.right != null) {
					currentNode = tn.right.getLeftNode();
					index++;
					return currentNode.element;
				} else {
					return nextUp(currentNode);
				}
			}
		}

		/**
		 * Climbing off the root means currentNode was the last element, so the iterator moves past
		 * the end with index going from size-1 to size.
		 */
		private Object nextUp(Node node) {
			if (node.parent == null) {
				//currentNode is root (currentNode is a node with no parent)
				currentNode = null;
				index++;
				return null;
			} else {
				if (node.parent.left == node) {
					currentNode = node.parent;
					index++;
					return currentNode.element;
				}
				return nextUp(node.parent);
			}
		}

		/**
		 * After next() returns the element at index 2, goNext is true and this gives 3; after
		 * previous() then returns that same element, it gives 2.
		 */
		public int nextIndex() {
			if (currentNode == null) {
				return isFirst ? 0 : index;
			}
			return goNext ? index+1 : index;
		}

		/**
		 * From past the end the first step lands on the rightmost node, taking index from size to
		 * size-1.
		 */
		public Object previous() {
			if (goNext && currentNode != null) {
				// previous and next have been called one over the other: returns the element
				goNext = false;
				return currentNode.element;
			}
			if (currentNode == null) {
				if (!isFirst && root != null) {
					currentNode = root.getRightNode();
					goNext = false;
					index--;
					return currentNode.element;
				} else {
					return null;
				}
			}
			if (currentNode instanceof LeafNode) {
				return previousUp(currentNode);
			} else {
				TreeNode tn = (TreeNode)currentNode;
				if (tn.left != null) {
					currentNode = tn.left.getRightNode();
					index--;
					return currentNode.element;
				} else {
					return previousUp(currentNode);
				}
			}
		}

		private Object previousUp(Node node) {
			if (node.parent == null) {
				//currentNode is root
				currentNode = null;
				isFirst = true;
				index = 0;
				return null;
			} else {
				if (node.parent.right == node) {
					currentNode = node.parent;
					index--;
					return currentNode.element;
				}
				return previousUp(node.parent);
			}
		}

		public int previousIndex() {
			if (currentNode == null) {
				return isFirst ? -1: index-1;
			}
			return goNext ? index : index-1;
		}

		public void remove() {
			throw new UnsupportedOperationException("The remove method is not yet supported: to be implemented.");
		}

		public void set(Object o) {
			throw new UnsupportedOperationException("A sorted list cannot change an element.");
		}
	}

	public int size() {
		return this.size;
	}

	/**
	 * Example with size 10 and index 7: starting from the end, previous() lands at 9, 8 and 7,
	 * after which nextIndex is 7.
	 */
	public ListIterator listIterator(int index) {
		ListIterator it;
		if (index > size/2) {
			it = new Iterator(true); //start from the last index
			while (it.hasPrevious() && it.previousIndex() >= index) {
				it.previous();
			}
			return it;
		} else {
			it = new Iterator(false); //start from the first index
			while (it.hasNext() && it.nextIndex() < index) {
				it.next();
			}
			return it;
		}
	}

	/**
	 * Copies the elements at positions fromIndex up to but excluding toIndex into a new Tree with
	 * the same comparator.
	 */
	public List subList(int fromIndex, int toIndex) {
		ListIterator it = listIterator(fromIndex);
		Tree result = new Tree(comparator);
		while (it.nextIndex() < toIndex) {
			result.add(it.next());
		}
		return result;
	}
}

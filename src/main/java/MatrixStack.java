public class MatrixStack
{
        /* Current position in stack. */
        int top;

        /* Capacity of the stack. */
        int stackSize;

        /* Container for stack. */
        Matrix3D[] stack;

        /* Creates a stack and initializes position to 0. */
        public MatrixStack()
        {
                top = 0;
                stackSize = 20;
                stack = new Matrix3D[stackSize];

                for (int i = 0; i < stackSize; ++i)
                {
                        stack[i] = new Matrix3D();
                }
        }

        /* Copies the matrix currently on the top of the stack and increments the
        * stack. */
        public void push()
        {
                // Top ranges from 0 to 19. When every slot is in use, push does nothing.
                if(top < stackSize - 1)
                {
                        // The new top starts as a copy, so changes made to it are dropped by the
                        // matching pop.
                        stack[top+1].copy(stack[top]);
                        top++;
                }
        }

        /* Decrements the stack. */
        public void pop()
        {
                if(top > 0)
                {
                        top--;
                }
        }

        /* Returns the top matrix in the stack. */
        public Matrix3D get()
        {
                // Returns the stored object itself, so changes made through it alter the top slot.
                return stack[top];
        }

}
